/*
 * A static, stateless mapping, so it needs no instance and keeps no state between calls.
 */
package ru.fenvavo.cardreaderlib.readers.host.d200;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.util.d200lib.enums.CardEntryType;

/**
 * How the D200 read the card, in this library's terms; null and unknown give UNKNOWN.
 */
public class D200CardTransTypeConverter {

    public static CardTransType convert(CardEntryType cardEntryType) {
        if (cardEntryType == null) {
            return CardTransType.UNKNOWN;
        }
        // Only the three entry modes listed have a match. Any other constant, including any the
        // SDK enum may add, falls to default and gives UNKNOWN rather than an error.
        switch (cardEntryType) {
            case CHIP:
                return CardTransType.CONTACT_EMV;
            case CONTACTLESS:
                return CardTransType.CONTACTLESS_EMV;
            case MAGSTRIPE:
                return CardTransType.MAGNETIC_STRIPE;
            default:
                return CardTransType.UNKNOWN;
        }
    }
}
