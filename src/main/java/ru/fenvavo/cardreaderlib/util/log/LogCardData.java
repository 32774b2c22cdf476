/*
 * Writes a debug dump of card data and raw TLV strings to Timber, one line per CardData getter.
 * Non-sensitive values are printed as they are, and sensitive ones only by presence.
 */
package ru.fenvavo.cardreaderlib.util.log;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

import timber.log.Timber;

public class LogCardData {
    /**
     * A null cardData throws NullPointerException at the first getter. Null field values print as
     * the text null through string concatenation.
     */
    public static void loggingCardData(CardData cardData) {
        // Timber uses a tag set this way for the next logging call only, which here is the card
        // number line.
        Timber.tag("OperationStepsLog2");
        // Card number, cardholder, expiry date, track, TLV and PIN data are sensitive, only their presence is logged
        Timber.d("getCardNumber - " + (cardData.getCardNumber() != null ? "<hidden>" : "null"));
        // The last four digits are logged in clear.
        Timber.d("getLast4DigitsCardNumber - " + cardData.getLast4DigitsCardNumber());
        Timber.d("getCardHolder - " + (cardData.getCardHolder() != null ? "<hidden>" : "null"));
        Timber.d("getCardExpireDate - " + (cardData.getCardExpireDate() != null ? "<hidden>" : "null"));
        Timber.d("getKsn - " + cardData.getKsn());
        Timber.d("getEncryptData - " + (cardData.getEncryptData() != null ? "<hidden>" : "null"));
        Timber.d("getTrackLen - " + cardData.getTrackLen());
        Timber.d("getTlv - " + (cardData.getTlv() != null ? "<hidden>" : "null"));
        Timber.d("getApplicationID - " + cardData.getApplicationID());
        Timber.d("getApplicationLabel - " + cardData.getApplicationLabel());
        Timber.d("getTerninalID - " + cardData.getTerminalID());
        Timber.d("getPinData - " + (cardData.getPinData() != null ? "<hidden>" : "null"));
        Timber.d("getCardType - " + cardData.getCardType());
        Timber.d("getCardFormat - " + cardData.getCardFormat());
        Timber.d("getPinEntered - " + cardData.getPinEntered());
        Timber.d("getFallBack - " + cardData.getFallback());
    }

    public static void loggingTlv(String tlv) {
        Timber.tag("OperationStepsLog2");
        Timber.d("tlv - " + (tlv != null ? "<hidden>" : "null"));
    }
}
