/*
 * Carries the InformationCheckData that an instruction reports through fillResultData. The setter
 * is package-private, so only classes in this package can set it.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;

public class PrintInstructionResultDataHolder {

    private InformationCheckData informationCheckData;

    void setInformationCheckData(InformationCheckData informationCheckData){
        this.informationCheckData = informationCheckData;
    }

    public InformationCheckData getInformationCheckData() {
        return informationCheckData;
    }
}
