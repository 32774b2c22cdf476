/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

/**
 * Immutable fiscal module status; taxSystems is kept as the raw int it was built with.
 */
public class FiscalStatusData {
    private final boolean fiscalModuleAvailable;
    private final int taxSystems;

    public FiscalStatusData(boolean fiscalModuleAvailable, int taxSystems) {
        this.fiscalModuleAvailable = fiscalModuleAvailable;
        this.taxSystems = taxSystems;
    }

    public boolean isFiscalModuleAvailable() {
        return fiscalModuleAvailable;
    }

    public int getTaxSystems() {
        return taxSystems;
    }
}
