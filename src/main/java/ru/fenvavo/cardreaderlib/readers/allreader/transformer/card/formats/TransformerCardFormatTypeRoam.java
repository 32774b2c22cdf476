/*
 * Maps a Roam reader CardType to the library's CardTransType. Magnetic stripe, contactless EMV and
 * contact EMV become their counterparts, and anything else becomes UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.formats;

import com.example.dmitry.roamlib.external.enums.CardType;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class TransformerCardFormatTypeRoam extends TransformerCardFormatType {

    @Override
    public CardTransType transform(Object enumCard) {

        // The argument must be a Roam CardType or null; any other object throws
        // ClassCastException, while null matches no branch and yields UNKNOWN.
        CardType cardType = (CardType) enumCard;

        CardTransType cardTransType = CardTransType.UNKNOWN;

        if (cardType == CardType.MagneticStripe) {
            cardTransType = CardTransType.MAGNETIC_STRIPE;
        } else if (cardType == CardType.ContactlessEMV) {
            cardTransType = CardTransType.CONTACTLESS_EMV;
        } else if (cardType == CardType.ContactEMV) {
            cardTransType = CardTransType.CONTACT_EMV;
        }

        return cardTransType;
    }
}
