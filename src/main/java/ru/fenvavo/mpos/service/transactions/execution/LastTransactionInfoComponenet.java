/*
 * Receives the outcome of the reader's last-transaction-info request. A completed result is passed
 * straight to CardTransactionExecutionStrategy.completeLastTransactionInfo, which continues the
 * flow. An error disconnects the reader without callbacks and then reports the reader's error
 * code, mapped to a common error, to the TransactionInternalHandler with a TransactionErrorData
 * that holds no transaction data.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.hardware.lastInfo.CardReaderLastTransactionInfoInternalHandler;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class LastTransactionInfoComponenet implements CardReaderLastTransactionInfoInternalHandler {
    private final CardReaderConv cardReader;
    private final TransactionInternalHandler handler;
    private final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;

    public LastTransactionInfoComponenet(CardReaderConv cardReader,
                                  TransactionInternalHandler handler,
                                  CardTransactionExecutionStrategy cardTransactionExecutionStrategy) {
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
    }

    /**
     * The handler is told only after the reader has disconnected, and the reader's code is mapped
     * through getCommonEnumByCode before conversion.
     */
    @Override
    public void onError(ErrorEnumInterfaceConv errorEnumInterfaceConv) {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackConv() {
            @Override
            public void onCardReaderForceDisconnected() {
                handler.onError(
                        AllError.convertByErrorHandler(errorEnumInterfaceConv.getCommonEnumByCode(errorEnumInterfaceConv.getCode())),
                        new TransactionErrorData(null, null)
                );
            }

            // A disconnect timeout takes the same path, so the handler receives the error whether
            // or not the disconnect finishes.
            @Override
            public void onTimeout() {
                onCardReaderForceDisconnected();
            }
        });
    }

    /**
     * No disconnect happens here; the strategy receives the completion data unchanged.
     */
    @Override
    public void onComplite(TransactionCompletionDataConv transactionCompletionDataConv) {
        cardTransactionExecutionStrategy.completeLastTransactionInfo(transactionCompletionDataConv);
    }
}
