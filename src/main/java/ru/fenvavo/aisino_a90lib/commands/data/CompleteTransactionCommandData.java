/*
 * Parameters for completing a transaction: the host's answer and the interaction type the card was
 * read with. Both are set once in the constructor and only read afterwards.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

/**
 * The host answer for the card and how the card was read.
 */
public class CompleteTransactionCommandData extends CommandData {
    private PaymentCompleteTransactionData completeData;
    private CardInteractionType cardInteractionType;

    public CompleteTransactionCommandData(PaymentCompleteTransactionData completeData, CardInteractionType cardInteractionType) {
        this.completeData = completeData;
        this.cardInteractionType = cardInteractionType;
    }

    public PaymentCompleteTransactionData getCompleteData() {
        return completeData;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }
}
