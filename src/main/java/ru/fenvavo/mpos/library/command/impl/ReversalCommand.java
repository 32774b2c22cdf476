/*
 * Marks the current process as a cancel operation and reports the first reversal step as done at
 * once, without contacting the service layer. canBeExecuted accepts only a reversal callback
 * handler, and isRequired marks the command as mandatory for that flow.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ReversalCommand implements Command<ReversalHandler> {

    private final ProcessDataHolder processDataHolder;

    public ReversalCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReversalHandler handler) {
        // CANCEL stored here later steers RevertCurrentOperationCommand to requestReversal instead
        // of revertCurrentOperation.
        processDataHolder.setTransactionType(TransactionTypeConv.CANCEL);
        handler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ReversalCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
