/*
 * Pairs a ReconciliationData with stub data for report printing. The Builder stores both
 * references and build() copies them into final fields read through getters. Neither is required;
 * an unset one reads back as null. It carries the same ReconciliationData type as
 * InternalReconciliationData, plus the stub data.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;

public class InternalReportsData extends InternalData {
    private final ReconciliationData reconciliationData;
    private final InternalStubData stubData;

    private InternalReportsData(Builder builder) {
        this.reconciliationData = builder.reconciliationData;
        this.stubData = builder.stubData;
    }

    public InternalStubData getStubData() {
        return stubData;
    }

    public ReconciliationData getReconciliationData() {
        return reconciliationData;
    }

    public static class Builder {
        private ReconciliationData reconciliationData;

        private InternalStubData stubData;

        public Builder reconciliationData(ReconciliationData reconciliationData) {
            this.reconciliationData = reconciliationData;
            return this;
        }

        /**
         * Optional; leaving it out yields null from getStubData.
         */
        public Builder stubData(InternalStubData stubData) {
            this.stubData = stubData;
            return this;
        }

        public InternalReportsData build() {
            return new InternalReportsData(this);
        }
    }
}
