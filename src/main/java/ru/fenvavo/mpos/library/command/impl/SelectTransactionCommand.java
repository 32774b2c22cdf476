/*
 * Confirms a transaction selection by reporting success to the handler once a transaction has been
 * chosen in the shared process data. It is mandatory for the select-transaction callback.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SelectTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.SelectTransactionResult;

public class SelectTransactionCommand implements Command<SelectTransactionHandler> {

    private final ProcessDataHolder processDataHolder;

    public SelectTransactionCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SelectTransactionHandler handler) {
        handler.handle(new SelectTransactionResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // With no selected transaction the command cannot run, so the success result depends on a
        // choice having been stored first.
        return callbackHandler instanceof SelectTransactionCallbackHandler &&
                processDataHolder.getSelectedTransaction() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
