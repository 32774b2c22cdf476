/*
 * Finishes a reversal set up by the reversal commands, choosing the service call from the
 * transaction type they stored in the shared process data. Both branches pass the stored revert
 * mode, but only the reversal-of-last branch hands the handler to the dispatcher. The command is
 * optional.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.RevertCurrentOperationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class RevertCurrentOperationCommand implements Command<RevertCurrentOperationHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public RevertCurrentOperationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(RevertCurrentOperationHandler handler) {
        // REVERSAL_OF_LAST, set by ReversalSavedOperationCommand, goes to revertCurrentOperation.
        // Any other type, such as CANCEL from ReversalCommand, goes to requestReversal, which
        // receives no handler.
        if (processDataHolder.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST) {
            serviceDispatcher.revertCurrentOperation(handler, processDataHolder.getRevertMode());
        } else  {
            serviceDispatcher.requestReversal(processDataHolder.getRevertMode());
        }
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof RevertCurrentOperationCallbackHandler &&
        processDataHolder.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST ||
                processDataHolder.getTransactionType() == TransactionTypeConv.CANCEL;
    }

    @Override
    public boolean isRequired() {
        return false;
    }
}
