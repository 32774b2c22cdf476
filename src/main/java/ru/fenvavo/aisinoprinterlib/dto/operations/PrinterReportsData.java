/*
 * Bundles ReconciliationData with StubData for a reports operation, holding the same data as
 * PrinterReconciliationData plus the stub. The nested Builder's chained setters fill either value
 * in any order before build().
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

import ru.fenvavo.aisinoprinterlib.dto.ReconciliationData;

public class PrinterReportsData extends PrinterOperationData {

    private final ReconciliationData reconciliationData;

    private final StubData stubData;

    /**
     * Copies both references once, so later changes to the builder leave this object unchanged,
     * while the referenced objects themselves stay shared.
     */
    private PrinterReportsData(Builder builder) {
        this.reconciliationData = builder.reconciliationData;
        this.stubData = builder.stubData;
    }

    public ReconciliationData getReconciliationData() {
        return reconciliationData;
    }

    public StubData getStubData() {
        return stubData;
    }

    @Override
    public String toString() {
        return "PrinterReportsData{" +
                "reconciliationData=" + reconciliationData +
                ", stubData=" + stubData +
                '}';
    }

    public static class Builder {

        private ReconciliationData reconciliationData;

        private StubData stubData;

        public Builder() {

        }

        public Builder reconciliationData(ReconciliationData reconciliationData) {
            this.reconciliationData = reconciliationData;
            return this;
        }

        public Builder stubData(StubData stubData) {
            this.stubData = stubData;
            return this;
        }

        /**
         * Either field may still be null here, since the builder requires neither.
         */
        public PrinterReportsData build() {
            return new PrinterReportsData(this);
        }
    }

}
