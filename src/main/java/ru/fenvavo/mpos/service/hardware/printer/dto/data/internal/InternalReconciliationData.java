/*
 * Wraps one ReconciliationData reference: the Builder stores it and build() copies it into a final
 * field read through the getter. Nothing is checked, so an unset value reads back as null.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationData;

public class InternalReconciliationData extends InternalData {
    private final ReconciliationData reconciliationData;

    private InternalReconciliationData(Builder builder) {
        this.reconciliationData = builder.reconciliationData;
    }

    public ReconciliationData getReconciliationData() {
        return reconciliationData;
    }

    public static class Builder {
        private ReconciliationData reconciliationData;

        /**
         * The reference is stored as given, not copied.
         */
        public Builder reconciliationData(ReconciliationData reconciliationData) {
            this.reconciliationData = reconciliationData;
            return this;
        }

        public InternalReconciliationData build() {
            return new InternalReconciliationData(this);
        }
    }
}
