/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.dto;

public class FiscalPrinterResultData {
    private final InformationCheckData informationCheckData;

    public FiscalPrinterResultData(InformationCheckData informationCheckData) {
        this.informationCheckData = informationCheckData;
    }

    public InformationCheckData getInformationCheckData() {
        return informationCheckData;
    }
}
