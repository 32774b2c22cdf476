/*
 * Maps the platform's card interaction type to the library's CardTransType, one to one for the
 * four known kinds.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class ConverterCardTransTypeAisina extends ConverterCardTransType<CardInteractionType, CardTransType> {


    @Override
    public CardTransType forward(CardInteractionType cardInteractionType) {
        // Null input throws NullPointerException from the switch; unlisted constants become
        // UNKNOWN.
        switch (cardInteractionType) {
            case EMV: return CardTransType.CONTACT_EMV;
            case MAGNETIC_STRIPE: return CardTransType.MAGNETIC_STRIPE;
            case CONTACTLESS_EMV: return CardTransType.CONTACTLESS_EMV;
            case CONTACTLESS_TRACK: return CardTransType.CONTACTLESS_TRACK;
            default: return CardTransType.UNKNOWN;
        }
    }
}
