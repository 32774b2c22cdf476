/*
 * Maps transaction interface constants between CardTransTypeConv and the library's CardTransType
 * in both directions. The five named constants map one to one, so a round trip keeps them, and
 * null stays null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class CardTransTypeConverter implements ConverterDuo<CardTransTypeConv, CardTransType> {
    @Override
    public CardTransType forward(CardTransTypeConv convertingEnum) {
        // Returning early keeps a null argument out of the switch, which would otherwise throw
        // NullPointerException.
        if (convertingEnum == null) return null;
        switch (convertingEnum) {
            case CONTACTLESS_TRACK : return CardTransType.CONTACTLESS_TRACK;
            case CONTACT_EMV : return CardTransType.CONTACT_EMV;
            case CONTACTLESS_EMV : return CardTransType.CONTACTLESS_EMV;
            case MAGNETIC_STRIPE : return CardTransType.MAGNETIC_STRIPE;
            case MIFARE : return CardTransType.MIFARE;
            // UNKNOWN and any unlisted constant become CardTransType.UNKNOWN.
            default: return CardTransType.UNKNOWN;
        }
    }

    @Override
    public CardTransTypeConv backward(CardTransType convertingEnum) {
        if (convertingEnum == null) return null;
        switch (convertingEnum) {
            case CONTACTLESS_TRACK:  return CardTransTypeConv.CONTACTLESS_TRACK;
            case CONTACT_EMV:  return CardTransTypeConv.CONTACT_EMV;
            case CONTACTLESS_EMV:  return CardTransTypeConv.CONTACTLESS_EMV;
            case MAGNETIC_STRIPE:  return CardTransTypeConv.MAGNETIC_STRIPE;
            case MIFARE:  return CardTransTypeConv.MIFARE;
            // This is the reverse fallback: a library value not listed here is reported as
            // UNKNOWN.
            default: return CardTransTypeConv.UNKNOWN;
        }
    }
}
