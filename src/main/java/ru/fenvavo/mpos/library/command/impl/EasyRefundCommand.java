/*
 * Sets up a plain refund without calling the dispatcher: execute stores REFUND as the transaction
 * type, the money interaction type given to the constructor and part refund enabled in the shared
 * process data holder, then reports a successful first-step result to the handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyRefundCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Command implementation to start easy refund process
 *
 */
public class EasyRefundCommand implements Command<RefundHandler> {

    private final ProcessDataHolder processDataHolder;
    private final TransactionMoneyInteractionType type;

    public EasyRefundCommand(ProcessDataHolder processDataHolder, TransactionMoneyInteractionType type) {
        this.processDataHolder = processDataHolder;
        this.type = type;
    }

    @Override
    public void execute(RefundHandler handler) {
        processDataHolder.setTransactionType(TransactionTypeConv.REFUND);
        // The type is fixed at construction, so every run of one instance passes the same value,
        // null included.
        processDataHolder.setTransactionMoneyInteractionType(type);
        processDataHolder.setPartRefundEnabled(true);
        // The two trailing null arguments leave the first-step result without data; only the
        // SUCCESSFUL outcome is reported.
        handler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Matches the same callback handler type as EasyExpenseRefundCommand; only the stored
        // transaction type differs.
        return handler instanceof EasyRefundCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
