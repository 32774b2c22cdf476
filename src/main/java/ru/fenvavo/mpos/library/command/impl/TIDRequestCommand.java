/*
 * Command for a TID request step: execute records TID_REQUEST as the transaction type in the
 * shared process data, then immediately reports SUCCESSFUL, with a null second argument, to the
 * handler. Eligibility depends only on the handler being a TIDCallbackHandler, and nothing in the
 * holder is read to decide it.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.TIDHandler;
import ru.fenvavo.mpos.service.handling.result.TIDOperationResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Class. Implements Command interface.
 * Purpose: Execute TID request.
 */

public class TIDRequestCommand implements Command<TIDHandler> {

    private final ProcessDataHolder processDataHolder;

    public TIDRequestCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(TIDHandler handler) {
        // The type is set before handle is called, so anything the handler triggers already sees
        // TID_REQUEST in the holder.
        processDataHolder.setTransactionType(TransactionTypeConv.TID_REQUEST);
        handler.handle(new TIDOperationResult(ResultType.SUCCESSFUL, null));
    }




    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof TIDCallbackHandler;
    }


    @Override
    public boolean isRequired() {
        return true;
    }

}
