/*
 * Checks the card's PAN against the transaction type by comparing only the last four characters.
 * Refunds and cancels may require a match with the original card, while other operations only need
 * a PAN.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ValidatorPans {

    public boolean isPansValid(String pan, String originalCardNumber, TransactionTypeConv transactionType, RefundType refundType){
        String cardNumberLastFour= getLastFourDigits(pan);
        String originalCardNumberLastFour=getLastFourDigits(originalCardNumber);
        // Without a transaction type, the PAN check passes outright.
        if (transactionType == null) {
            return true;
        }
        switch (transactionType) {
            case REFUND:
                return refundStrategy(cardNumberLastFour, originalCardNumberLastFour, refundType);
            case CANCEL:
                return reversalStrategy(cardNumberLastFour, originalCardNumberLastFour);
            default:
                return defaultStrategy(cardNumberLastFour, originalCardNumberLastFour);
        }
    }

    /**
     * Any other operation passes whenever the PAN has at least four characters; the original card
     * is ignored.
     */
    private boolean defaultStrategy(String cardNumberLastFour, String originalCardNumberLastFour) {
        return cardNumberLastFour != null;
    }
    // проверка пана при возврате зависит от типа возврата
    private boolean refundStrategy(String cardNumberLastFour, String originalCardNumberLastFour, RefundType refundType){
        // A null refund type falls to the strict matching rule, the same as any value other than
        // Original.
        if (refundType == null) {
            return generalRefundStrategy(cardNumberLastFour, originalCardNumberLastFour);
        }
        switch (refundType) {
            case Original:
                return originalRefundStrategy(cardNumberLastFour, originalCardNumberLastFour);
            default:
                return generalRefundStrategy(cardNumberLastFour, originalCardNumberLastFour);
        }
    }

    /**
     * Both last-four values must exist and be equal; a number shorter than four characters on
     * either side fails.
     */
    private boolean generalRefundStrategy(String cardNumberLastFour, String originalCardNumberLastFour) {
        return cardNumberLastFour != null && originalCardNumberLastFour != null
                && cardNumberLastFour.equals(originalCardNumberLastFour);
    }

    /**
     * An Original refund only needs a PAN of four or more characters; the original card number is
     * not consulted.
     */
    private boolean originalRefundStrategy(String cardNumberLastFour, String originalCardNumberLastFour) {
        return cardNumberLastFour != null;
    }

    /**
     * Cancels always require matching last four: ...3456 against ...3456 passes, ...3456 against
     * ...9999 fails.
     */
    private boolean reversalStrategy(String cardNumberLastFour, String originalCardNumberLastFour){
        return (cardNumberLastFour != null &&
                originalCardNumberLastFour != null &&
                cardNumberLastFour.equals(originalCardNumberLastFour));
    }

    /**
     * Returns the last four characters, so "1234567890123456" gives "3456". Null or shorter input
     * gives null, which every strategy treats as failing.
     */
    private String getLastFourDigits(String number){
        String result = null;
        if((number != null) &&  (number.length() >= 4)){
            result = number.substring(number.length()-4);
        }
        return result;
    }
}
