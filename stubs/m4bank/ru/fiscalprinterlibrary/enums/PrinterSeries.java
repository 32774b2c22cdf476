/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

/** ATOL printer generations: they differ in the Bluetooth name the printer has. */
public enum PrinterSeries {
    OLD_PRINTER("ATOL"), NEW_PRINTER("ATOL 11F"), NEW_PRINTER_15F("ATOL 15F");

    private final String namePrinter;

    PrinterSeries(String namePrinter) {
        this.namePrinter = namePrinter;
    }

    public String getNamePrinter() {
        return namePrinter;
    }
}
