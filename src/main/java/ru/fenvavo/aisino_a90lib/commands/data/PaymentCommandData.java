/*
 * Parameters of the payment step after a card read: the host's transaction data, the interaction
 * type of the read, the PIN timeout, the key slot and allowed lengths, the amount, and a
 * StatusCallback. All are fixed at construction and have no setters.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.handlers.StatusCallback;

/**
 * The payment step of the read card: host settings for the card, PIN key slot, allowed PIN lengths and timeout (ms).
 */
public class PaymentCommandData extends CommandData {
    private CommonTransactionData transactionData;
    private CardInteractionType cardInteractionType;
    private int pinTimeout;
    private long amount;
    private int pinKeyIndex;
    /**
     * Stored as given without a copy, so later changes by the caller are seen through
     * getPinLengths.
     */
    private byte[] pinLengths;
    private StatusCallback statusCallback;

    public PaymentCommandData(CommonTransactionData transactionData, CardInteractionType cardInteractionType, int pinTimeout, long amount, int pinKeyIndex, byte[] pinLengths, StatusCallback statusCallback) {
        this.transactionData = transactionData;
        this.cardInteractionType = cardInteractionType;
        this.pinTimeout = pinTimeout;
        this.amount = amount;
        this.pinKeyIndex = pinKeyIndex;
        this.pinLengths = pinLengths;
        this.statusCallback = statusCallback;
    }

    public CommonTransactionData getTransactionData() {
        return transactionData;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public int getPinTimeout() {
        return pinTimeout;
    }

    public long getAmount() {
        return amount;
    }

    public int getPinKeyIndex() {
        return pinKeyIndex;
    }

    public byte[] getPinLengths() {
        return pinLengths;
    }

    public StatusCallback getStatusCallback() {
        return statusCallback;
    }

    /**
     * Only the interaction type and amount appear in the text; the transaction data, PIN settings
     * and callback are left out.
     */
    @Override
    public String toString() {
        return "Payment: " + cardInteractionType + " amount " + amount;
    }
}
