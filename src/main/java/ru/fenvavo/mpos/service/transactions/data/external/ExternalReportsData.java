/*
 * Input for printing reports: the printer-layer ReconciliationData that holds the report figures,
 * plus the ExternalStubData used for the printed form. It differs from ExternalReconciliationData
 * only by the stub reference. The Builder setters can be called in any order, and build passes the
 * builder to the private constructor, which copies both references and leaves null for any setter
 * that was skipped.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;

/**
 * Данные для печати отчетов
 */
public class ExternalReportsData extends ExternalData {
    // Данные отчета
    private final ReconciliationData reconciliationData;
    private final ExternalStubData stubData;
    private ExternalReportsData(Builder builder) {
        reconciliationData = builder.reconciliationData;
        stubData = builder.stubData;
    }

    public ExternalStubData getStubData() {
        return stubData;
    }

    public ReconciliationData getReconciliationData() {
        return reconciliationData;
    }

    public static class Builder {
        private ReconciliationData reconciliationData;
        private ExternalStubData stubData;
        public Builder reconciliationData(ReconciliationData reconciliationData) {
            this.reconciliationData = reconciliationData;
            return this;
        }
        public Builder stubData(ExternalStubData stubData){
            this.stubData = stubData;
            return this;
        }
        public ExternalReportsData build() {
            return new ExternalReportsData(this);
        }
    }
}
