/*
 * Receives the final outcome of a card transaction, with one callback for approved and one for
 * declined, each passed the same completion data type.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;

public interface CardTransactionCompletionCallbackHandler {
    void onTransactionCompletedWithApprovedStatus(CompletionTransactionDataConv completionTransactionData);

    void onTransactionCompletedWithDeclinedStatus(CompletionTransactionDataConv completionTransactionData);
}
