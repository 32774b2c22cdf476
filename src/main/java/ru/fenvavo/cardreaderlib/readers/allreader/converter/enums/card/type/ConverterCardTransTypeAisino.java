/*
 * Converts Aisino card interaction types into the library's transaction types; only forward is
 * overridden, so backward still returns null from the base class.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class ConverterCardTransTypeAisino extends ConverterCardTransType<CardInteractionType, CardTransType>{

    @Override
    public CardTransType forward(final CardInteractionType cardInteractionType){
        // Null input throws NullPointerException here; an unlisted constant leaves the switch and
        // becomes UNKNOWN.
        switch (cardInteractionType) {
            case EMV:
                return CardTransType.CONTACT_EMV;
            case MAGNETIC_STRIPE:
                return CardTransType.MAGNETIC_STRIPE;
            case CONTACTLESS_EMV:
                return CardTransType.CONTACTLESS_EMV;
            case CONTACTLESS_TRACK:
                return CardTransType.CONTACTLESS_TRACK;
            case MIFARE:
                return CardTransType.MIFARE;
        }
        return CardTransType.UNKNOWN;
    }
}
