/*
 * Wraps the reconciliation data of an ExternalReconciliationData unchanged into the printer's
 * InternalReconciliationData.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;

/**
 * A reconciliation report (short or full), for the printer.
 */
public class ExternalReconciliationDataConverter extends NullableConverter<ExternalReconciliationData, InternalReconciliationData> {

    @Override
    protected InternalReconciliationData convertForward(ExternalReconciliationData data) {
        // No PrinterDataConversions step is applied: the value from the getter goes straight to
        // the builder.
        return new InternalReconciliationData.Builder()
                .reconciliationData(data.getReconciliationData())
                .build();
    }
}
