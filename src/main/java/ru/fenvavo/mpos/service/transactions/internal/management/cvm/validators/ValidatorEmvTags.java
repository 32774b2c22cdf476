/*
 * Rejects a contact EMV chip read only when the server explicitly forbids chip cards.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class ValidatorEmvTags {

    public boolean isValid(Boolean allowChipCards, CardTransTypeConv cardTransType) {
        // needChecks ensures allowChipCards is non-null before it is unboxed, so null passes.
        return !needChecks(allowChipCards) || CardTransTypeConv.CONTACT_EMV != cardTransType || allowChipCards;
    }

    private boolean needChecks(Boolean allowChipCards) {
        return allowChipCards != null && !allowChipCards;
    }
}
