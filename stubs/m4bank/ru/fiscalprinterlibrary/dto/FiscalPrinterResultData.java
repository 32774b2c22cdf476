/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

/**
 * Holds the check information a fiscal printer operation produced; the value is passed in once and
 * never replaced.
 */
public class FiscalPrinterResultData {

    private InformationCheckData informationCheckData;

    public FiscalPrinterResultData(InformationCheckData informationCheckData) {
        this.informationCheckData = informationCheckData;
    }

    public InformationCheckData getInformationCheckData() {
        return informationCheckData;
    }

}
