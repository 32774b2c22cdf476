/*
 * Sets up an expense refund without calling the dispatcher: execute writes transaction type
 * EXPENSE_REFUND, the money interaction type given at construction and an enabled part-refund flag
 * into the shared process data holder, then reports success to the handler with a first-step
 * result whose two other fields are null.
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
 * Command implementation to start easy expense refund process
 *
 */
public class EasyExpenseRefundCommand implements Command<RefundHandler> {

    private final ProcessDataHolder processDataHolder;
    private final TransactionMoneyInteractionType type;

    public EasyExpenseRefundCommand(ProcessDataHolder processDataHolder, TransactionMoneyInteractionType type) {
        this.processDataHolder = processDataHolder;
        this.type = type;
    }

    @Override
    public void execute(RefundHandler handler) {
        // All three holder values are written before the handler runs, so the handler sees the
        // complete refund setup.
        processDataHolder.setTransactionType(TransactionTypeConv.EXPENSE_REFUND);
        processDataHolder.setTransactionMoneyInteractionType(type);
        processDataHolder.setPartRefundEnabled(true);
        handler.handle(new TransactionFirstStepResult(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Shares its callback handler type with EasyRefundCommand, so this check alone cannot tell
        // the two apart; they differ only in the transaction type they store.
        return handler instanceof EasyRefundCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
