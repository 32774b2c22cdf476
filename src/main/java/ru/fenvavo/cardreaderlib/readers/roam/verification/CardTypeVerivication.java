/*
 * Static checks that tell whether a card type is a contact chip card or a contactless card. The
 * card type comes either as a reader-library CardType passed as Object, or as this library's
 * CardTransType.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import com.example.dmitry.roamlib.external.enums.CardType;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class CardTypeVerivication {

    /**
     * Any argument that is not a CardType, including null, yields false.
     */
    public static boolean isRoamChipCard(Object cardType) {
        return cardType instanceof CardType && cardType == CardType.ContactEMV;
    }

    /**
     * A null argument yields false rather than throwing.
     */
    public static boolean isMainChipCard(CardTransType cardTransType) {
        return cardTransType != null && cardTransType == CardTransType.CONTACT_EMV;
    }

    public static boolean isContactlessCard(Object cardType){
         return cardType instanceof CardType && cardType == CardType.ContactlessEMV;
    }

}
