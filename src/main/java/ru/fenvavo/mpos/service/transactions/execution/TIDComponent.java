/*
 * Bridges the card reader's terminal ID query back into a card transaction: results go to the
 * execution strategy and errors go to the transaction handler.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.tid.CardReaderTIDInternalHandler;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class TIDComponent implements CardReaderTIDInternalHandler {

    private final CardReaderConv cardReader;
    private final TransactionInternalHandler handler;
    private final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;

    public TIDComponent(CardReaderConv cardReader, TransactionInternalHandler handler, CardTransactionExecutionStrategy cardTransactionExecutionStrategy) {
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
    }

    @Override
    public void onError(final ErrorEnumInterfaceConv errorEnumInterface) {
        // A null error is treated as success: it becomes a result with code "0" and a null
        // terminal ID list, passed on through completeWithTID like a real result.
        if (errorEnumInterface == null) {
            TerminalIdResultConvData data = new TerminalIdResultConvData();
            data.setResultCode("0");
            data.setTerminalIdDataList(null);
            completeWithTID(data);
        } else {
            // The reader error code is mapped to its common enum, then converted by AllError; the
            // error data carries no description or code.
            handler.onError(AllError.convertByErrorHandler(
                    errorEnumInterface.getCommonEnumByCode(errorEnumInterface.getCode())),
                    new TransactionErrorData(null, null)
            );
        }
    }

    @Override
    public void completeWithTID(TerminalIdResultConvData list) {
        // Hands the result over unchanged; what the strategy does with it decides the next step.
        cardTransactionExecutionStrategy.completeWithTID(list);
    }

}
