/*
 * Reacts to the outcome of a card reader firmware check or download within a card transaction.
 * Success paths go back to the execution strategy to start the transaction. An error first
 * disconnects the reader and only then reports to the transaction handler.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class UpdateFirmwareComponent implements CardReaderFirmwareInternalHandler {

    private final CardReaderConv cardReader;
    private final TransactionInternalHandler handler;
    private final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;

    public UpdateFirmwareComponent(CardReaderConv cardReader, TransactionInternalHandler handler, CardTransactionExecutionStrategy cardTransactionExecutionStrategy) {
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
    }

    @Override
    public void downloadOnSuccess() {
        // After a download the transaction is restarted with false, whereas onSuccess starts it
        // through the card reader.
        cardTransactionExecutionStrategy.startTransaction(false);
    }

    @Override
    public void onSuccess() {
        cardTransactionExecutionStrategy.startTransactionWithCardReader();
    }

    @Override
    public void onSuccessException(AllReaderErrorConv connectionError) {
        // The error passed in is ignored; this continues exactly as a plain success.
        onSuccess();
    }

    @Override
    public void onError(final AllReaderErrorConv errorEnumInterface) {
        // The error is reported from the disconnect callback, so the handler hears of it only
        // after the reader is released; the parameter is final so the anonymous class can read it.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackConv() {
            @Override
            public void onCardReaderForceDisconnected() {
                if (errorEnumInterface != null) {
                    handler.onError(AllError.convertByErrorHandler(
                            errorEnumInterface.getCommonEnumByCode(errorEnumInterface.getCode())),
                            new TransactionErrorData(null, null)
                    );
                } else {
                    // Without a specific error, DOWLOAD_ERROR is reported.
                    handler.onError(AllError.convertByErrorHandler(AllReaderErrorConv.DOWLOAD_ERROR), new TransactionErrorData(null, null));
                }
            }

            @Override
            public void onTimeout() {
                // A disconnect timeout reports the error the same way, so the handler is told even
                // when the disconnect does not confirm.
                onCardReaderForceDisconnected();
            }
        });
    }

}
