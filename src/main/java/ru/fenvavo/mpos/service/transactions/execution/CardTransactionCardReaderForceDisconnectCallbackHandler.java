/*
 * Reports a finished card transaction once the reader work ends, by mapping the completion type to
 * the completion handler. DECLINE and a null type report declined, ADVICE_REQUIRED and COMPLETE
 * report approved, and the completion data is passed on unchanged.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionCompletionCallbackHandler;

import timber.log.Timber;

public class CardTransactionCardReaderForceDisconnectCallbackHandler extends ForceDisconnectCallbackWithAutoTimeout {
    private CompleteTypeConv completeType;
    private CardTransactionCompletionCallbackHandler strategyHandler;
    private CompletionTransactionDataConv completionTransactionDataConv;

    public CardTransactionCardReaderForceDisconnectCallbackHandler(CompleteTypeConv completeType,
                                                                   CardTransactionCompletionCallbackHandler strategyHandler,
                                                                   CompletionTransactionDataConv completionTransactionDataConv) {
        this.completeType = completeType;
        this.strategyHandler = strategyHandler;
        this.completionTransactionDataConv = completionTransactionDataConv;
    }

    @Override
    public void onCardReaderForceDisconnected() {
        // A null type is treated as a decline. The check must come before the switch, because
        // switching on a null enum throws NullPointerException.
        if (completeType == null) {
            Timber.d("Null complete action");
            strategyHandler.onTransactionCompletedWithDeclinedStatus(completionTransactionDataConv);
            return;
        }

        // A type not listed here matches no case and calls neither handler method.
        switch (completeType) {
            case DECLINE:
                Timber.d("Using transactionDeclinedStrategy");
                strategyHandler.onTransactionCompletedWithDeclinedStatus(completionTransactionDataConv);
                break;
            case ADVICE_REQUIRED:
            case COMPLETE:
                Timber.d("Using transactionApprovedStrategy");
                strategyHandler.onTransactionCompletedWithApprovedStatus(completionTransactionDataConv);
                break;
        }
    }
}
