/*
 * Prepares a cash refund using only the shared ProcessDataHolder, since no dispatcher is injected.
 * execute stores REFUND and CASH, then immediately reports a successful first step to the given
 * CashRefundHandler. canBeExecuted accepts only CashRefundCallbackHandler instances, and
 * isRequired always returns true.
 */
package ru.fenvavo.mpos.library.command.impl.cash;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.CashRefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CashRefundCommand implements Command<CashRefundHandler> {


    private final ProcessDataHolder processDataHolder;


    public CashRefundCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(CashRefundHandler callbackHandler) {
        // Unlike CardRefundCommand, no partial-refund flag is written here, so that holder value
        // is left as it was.
        processDataHolder.setTransactionType(TransactionTypeConv.REFUND);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CASH);
        // The handler is called synchronously, after both fields are set. The result carries
        // SUCCESSFUL, and its other two arguments are null.
        callbackHandler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof CashRefundCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
