/*
 * Guesses a card's payment system from the leading digits of its PAN. getTypeCard tests prefixes
 * in a fixed order: single digits first, then two digits, then the four-digit "9112", and finally
 * the MIR range in isCardMir. The first match wins, and anything else stays DEFAULT.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;

public class TransformerCardTransType {

    public static CardFormatType getTypeCard(String pan) {

        CardFormatType paymentSystem = CardFormatType.DEFAULT;

        if (pan != null) {
            // A null PAN, or one under four characters, stays DEFAULT; the length check also keeps
            // the two- and four-character substrings in range.
            if (pan.length() >= 4) {
                if (pan.substring(0, 1).equals("3")) {
                    paymentSystem = CardFormatType.AMEX;
                } else if (pan.substring(0, 1).equals("4")) {
                    paymentSystem = CardFormatType.VISA;
                } else if (pan.substring(0, 1).equals("5")) {
                    paymentSystem = CardFormatType.MASTER_CARD;
                } else if (pan.substring(0, 1).equals("6")){
                    paymentSystem = CardFormatType.MAESTRO;
                } else if (pan.substring(0, 2).equals("11")) {
                    paymentSystem = CardFormatType.CHINA_UNION_PAY;
                } else if (pan.substring(0, 2).equals("12")) {
                    paymentSystem = CardFormatType.TCARD;
                } else if (pan.substring(0, 2).equals("13")) {
                    paymentSystem = CardFormatType.UZCARD;
                } else if (pan.substring(0,4).equals("9112")) {
                    paymentSystem = CardFormatType.BELCARD;
                } else if (isCardMir(pan)) {
                    paymentSystem = CardFormatType.MIR;
                }
            }
        }

        return paymentSystem;
    }

    public static boolean isCardMir(String pan) {

        boolean is = false;

        Integer prefix = 0;

        try {
            // A PAN shorter than eight characters or containing non-digits throws here; the
            // exception is printed and prefix stays 0, so the result is false.
            prefix = Integer.parseInt(pan.substring(0, 8));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (prefix != null && prefix >= 22000000 && prefix <= 22049999) {
            is = true;
        }
        return is;
    }
}
