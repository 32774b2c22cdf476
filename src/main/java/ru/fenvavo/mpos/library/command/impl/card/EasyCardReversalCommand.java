/*
 * Prepares a reversal through the ReversalHandler path. execute sets only transaction type CANCEL
 * in the shared ProcessDataHolder, then immediately reports a successful first step to the
 * handler. canBeExecuted accepts only EasyReversalCardCallbackHandler instances, and isRequired
 * always returns true.
 */
package ru.fenvavo.mpos.library.command.impl.card;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalCardCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class EasyCardReversalCommand implements Command<ReversalHandler> {

    private final ProcessDataHolder processDataHolder;


    public EasyCardReversalCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReversalHandler callbackHandler) {
        // No money-interaction type is written here, unlike CardReversalCommand, so the holder
        // keeps whatever value it already had.
        processDataHolder.setTransactionType(TransactionTypeConv.CANCEL);
        callbackHandler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof EasyReversalCardCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
