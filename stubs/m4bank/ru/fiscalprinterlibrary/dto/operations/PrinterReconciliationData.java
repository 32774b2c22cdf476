/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.operations;

import m4bank.ru.fiscalprinterlibrary.dto.ReconciliationData;

/**
 * Wraps a ReconciliationData for a printer operation. The value is null unless set on the builder.
 */
public class PrinterReconciliationData extends PrinterOperationData {

    private final ReconciliationData reconciliationData;

    private PrinterReconciliationData(Builder builder) {
        this.reconciliationData = builder.reconciliationData;
    }

    public ReconciliationData getReconciliationData() {
        return reconciliationData;
    }

    @Override
    public String toString() {
        return "PrinterReconciliationData{" +
                "reconciliationData=" + reconciliationData +
                '}';
    }

    public static class Builder {

        private ReconciliationData reconciliationData;

        public Builder reconciliationData(ReconciliationData reconciliationData) {
            this.reconciliationData = reconciliationData;
            return this;
        }

        /**
         * Performs no checks, so a null reconciliationData is allowed.
         */
        public PrinterReconciliationData build() {
            return new PrinterReconciliationData(this);
        }
    }
}
