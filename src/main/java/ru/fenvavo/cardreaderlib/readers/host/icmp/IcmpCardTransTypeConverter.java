/*
 * Static and stateless, and it maps the ICMP SDK's own CardEntryType case for case in the same way
 * as the D200 converter.
 */
package ru.fenvavo.cardreaderlib.readers.host.icmp;

import m4bank.ru.icmplibrary.operation.enums.CardEntryType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;

/**
 * How the ICMP reader read the card, in this library's terms; null and unknown give UNKNOWN.
 */
public class IcmpCardTransTypeConverter {

    public static CardTransType convert(CardEntryType cardEntryType) {
        if (cardEntryType == null) {
            return CardTransType.UNKNOWN;
        }
        // CHIP, CONTACTLESS and MAGSTRIPE are the only matches. Contactless always maps to the EMV
        // variant, never to CONTACTLESS_TRACK, and any other mode gives UNKNOWN.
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
