/*
 * Prepares entry into the service menu without calling the dispatcher: execute stores
 * ENTER_SERVICE_MENU as the transaction type in the shared process data holder and then reports
 * success to the handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.EnterServiceMenuHandler;
import ru.fenvavo.mpos.service.handling.result.EnterServiceMenuOperationResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Command implementation to start enter service menu process
 *
 */
public class EnterServiceMenuCommand implements Command<EnterServiceMenuHandler> {

    private final ProcessDataHolder processDataHolder;

    public EnterServiceMenuCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(EnterServiceMenuHandler handler) {
        // Setting the type first means whatever the handler starts already finds
        // ENTER_SERVICE_MENU in the holder.
        processDataHolder.setTransactionType(TransactionTypeConv.ENTER_SERVICE_MENU);
        // Success is reported at once with null data, on the thread running execute; no device or
        // dispatcher is contacted here.
        handler.handle(new EnterServiceMenuOperationResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof EnterServiceMenuCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
