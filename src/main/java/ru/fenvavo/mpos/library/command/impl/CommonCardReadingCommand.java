/*
 * Prepares a card-data read without calling the dispatcher: execute records GET_CARDDATA as the
 * transaction type in the shared process data holder and at once reports success to the handler,
 * so code reading the holder afterwards sees the card-data type.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.CardReadingHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Command implementation to start reading of a new card by card reader
 *
 */
public class CommonCardReadingCommand implements Command<CardReadingHandler> {

    private final ProcessDataHolder processDataHolder;

    public CommonCardReadingCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(CardReadingHandler handler) {
        // The type is stored before the handler is called, so anything the handler triggers
        // already finds GET_CARDDATA in the holder.
        processDataHolder.setTransactionType(TransactionTypeConv.GET_CARDDATA);
        // The success result carries null data; it only signals that this setup step finished, on
        // the same thread that ran execute.
        handler.handle(new BaseResult<>(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof CardReadingCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
