/*
 * Wraps one InformationCheckData given at construction and returns it from a getter; there is no
 * setter, so the reference cannot be replaced.
 */
package ru.fenvavo.aisinoprinterlib.dto;

public class FiscalPrinterResultData {

    private InformationCheckData informationCheckData;

    public FiscalPrinterResultData(InformationCheckData informationCheckData) {
        this.informationCheckData = informationCheckData;
    }

    public InformationCheckData getInformationCheckData() {
        return informationCheckData;
    }

}
