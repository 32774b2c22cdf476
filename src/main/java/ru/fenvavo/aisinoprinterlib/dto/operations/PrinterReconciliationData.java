/*
 * Wraps one ReconciliationData value for a reconciliation operation. The nested Builder collects
 * it, and build() copies it into the final field of a new instance.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

import ru.fenvavo.aisinoprinterlib.dto.ReconciliationData;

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

        /**
         * Replaces any earlier value and returns the same builder. An unset or null value yields a
         * payload whose getter returns null.
         */
        public Builder reconciliationData(ReconciliationData reconciliationData) {
            this.reconciliationData = reconciliationData;
            return this;
        }

        public PrinterReconciliationData build() {
            return new PrinterReconciliationData(this);
        }
    }
}
