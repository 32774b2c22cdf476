/*
 * Wraps the printer-layer ReconciliationData for a totals reconciliation so it can be passed as
 * ExternalData. Unlike ExternalReportsData, which holds the same report type, it carries no
 * ExternalStubData. The Builder is the only way to create it, and the report reference is stored
 * without copying.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;

/**
 * Данные для сверки итогов
 */
public class ExternalReconciliationData extends ExternalData {
    // Данные отчета
    private final ReconciliationData reconciliationData;

    private ExternalReconciliationData(Builder builder) {
        reconciliationData = builder.reconciliationData;
    }

    public ReconciliationData getReconciliationData() {
        return reconciliationData;
    }

    public static class Builder {
        private ReconciliationData reconciliationData;

        public Builder reconciliationData(ReconciliationData reconciliationData) {
            this.reconciliationData = reconciliationData;
            return this;
        }

        public ExternalReconciliationData build() {
            return new ExternalReconciliationData(this);
        }
    }
}
