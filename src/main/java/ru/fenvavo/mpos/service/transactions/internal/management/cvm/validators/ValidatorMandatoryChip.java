/*
 * Rejects a magnetic stripe read when the server makes chip mandatory, unless the read is a chip
 * fallback.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class ValidatorMandatoryChip {

    public boolean isValid(Boolean mandatoryChip, Boolean emvChipFallback, CardTransTypeConv cardTransType) {
        // A null flag counts as false: a null mandatoryChip passes, but a null fallback does not
        // excuse a stripe read.
        return !needChecks(mandatoryChip) || CardTransTypeConv.MAGNETIC_STRIPE != cardTransType || isFallback(emvChipFallback);
    }

    private boolean needChecks(Boolean mandatoryChip) {
        return mandatoryChip != null && mandatoryChip;
    }

    private boolean isFallback(Boolean emvChipFallback){
        return emvChipFallback != null && emvChipFallback;
    }
}
