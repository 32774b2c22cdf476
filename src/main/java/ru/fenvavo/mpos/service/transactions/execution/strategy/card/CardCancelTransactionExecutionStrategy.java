/*
 * Card cancel strategy built on the payment strategy. Starting it goes straight into
 * revertTransactionOnCardReader with FULL mode and no external reversal, so it never runs a normal
 * payment. Approved and declined completion callbacks throw IllegalStateException. It never asks
 * for a final request and always reports that the card reader did not reverse the transaction.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public class CardCancelTransactionExecutionStrategy extends CardPaymentTransactionExecutionStrategy {

    public CardCancelTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                  CardReaderConv cardReaderConv,
                                                  TransactionDto transactionDto,
                                                  TransactionData transactionData,
                                                  LocationListenerImpl locationListener) {
        super(dynamicDataHolder, cardReaderConv, transactionDto, transactionData, locationListener);
        transactionData.setOriginalCardNumber(transactionDto.getOriginalCardNumber());
    }

    @Override
    public void startTransaction(CardTransactionInternalHandler transactionHandler) {
        // The handler is stored first because the revert path reports through it, for example
        // onReconnectNeeded and onSendingReversalLastRequest.
        this.handler = transactionHandler;
        revertTransactionOnCardReader(false, RevertMode.FULL);
    }

    @Override
    public void onTransactionCompletedWithApprovedStatus(CompletionTransactionDataConv completionTransactionDataConv) {
        // A cancel must not finish through the approved completion path; reaching it throws.
        throw new IllegalStateException("Incorrect completion flow");
    }

    @Override
    public void onTransactionCompletedWithDeclinedStatus(CompletionTransactionDataConv completionTransactionDataConv) {
        // The declined completion path throws as well, unlike the payment parent, which reports
        // and completes a declined payment.
        throw new IllegalStateException("Incorrect completion flow");
    }

    @Override
    protected boolean needFinalRequest() {
        return false;
    }

    @Override
    protected boolean wasTransactionReversedWithCardReader() {
        return false;
    }
}
