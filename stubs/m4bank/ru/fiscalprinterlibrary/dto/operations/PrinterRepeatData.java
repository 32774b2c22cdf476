/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.operations;

/**
 * Request to reprint an earlier document identified by docNumber.
 */
public class PrinterRepeatData extends PrinterOperationData {

    private final String docNumber;

    private PrinterRepeatData(Builder builder) {
        this.docNumber = builder.docNumber;
    }

    public String getDocNumber() {
        return docNumber;
    }

    @Override
    public String toString() {
        return "PrinterRepeatData{docNumber='" + docNumber + "'}";
    }

    public static class Builder {
        private String docNumber;

        public Builder docNumber(String docNumber) {
            this.docNumber = docNumber;
            return this;
        }

        public PrinterRepeatData build() {
            return new PrinterRepeatData(this);
        }
    }
}
