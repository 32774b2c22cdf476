/*
 * Command that gates the amount step of a refund. It accepts a TransactionFlowCallbackHandler only
 * when the holder's transaction type is REFUND or EXPENSE_REFUND and the requested amount passes a
 * check that depends on the refund type. The requested amount is the holder's transaction amount,
 * and the limit is the selected transaction's amount available to be refunded. Execute then
 * reports SUCCESSFUL with a null second argument.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Class. Implements Command interface
 * Purpose: Set amount for refund transaction.
 */

public class SetTransactionDataForRefundCommand implements Command<SetTransactionAmountHandler> {

    private final ProcessDataHolder processDataHolder;

    public SetTransactionDataForRefundCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetTransactionAmountHandler handler) {
        SetTransactionAmountResult result = new SetTransactionAmountResult(ResultType.SUCCESSFUL, null);
        handler.handle(result);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {

        long originAmount = processDataHolder.getTransactionAmount();
        // getSelectedTransaction() is dereferenced before any handler or type test, so a selected
        // transaction must already be set whenever canBeExecuted is called, whatever the handler.
        Long amountAvailableForRefund = (processDataHolder.getSelectedTransaction()).getAmountAvailableToBeRefunded();

        // The amount check runs before the type check, so a null refund type with a positive
        // amount throws from checkAmount even when the transaction type would have rejected the
        // call.
        return handler instanceof TransactionFlowCallbackHandler
                && checkAmount(processDataHolder.getRefundType(), originAmount, amountAvailableForRefund)
                && (processDataHolder.getTransactionType() == TransactionTypeConv.REFUND || processDataHolder.getTransactionType() == TransactionTypeConv.EXPENSE_REFUND);
    }

    /**
     * A non-positive amount returns false before the refund type is looked at, so zero or negative
     * amounts never reach the null-type exception. An Original refund passes with any positive
     * amount. Every other type passes when no limit is known (null) or the limit covers the
     * amount: with a limit of 500, an amount of 500 passes and 501 fails.
     */
    private boolean checkAmount(RefundType refundType, long originAmount, Long amountAvailableForRefund) {

        if (originAmount <= 0) {
            return false;
        }

        if (refundType == null) {
            throw new IllegalArgumentException("Invalid refund type");
        }

        switch (refundType) {
            case Original:
                return true;
            default:
                return amountAvailableForRefund == null || amountAvailableForRefund >= originAmount;
        }
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
