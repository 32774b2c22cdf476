/*
 * Command that reports a successful amount-setting step to its handler once the shared process
 * data holds a usable amount. The checks in canBeExecuted read the amount, the transaction type
 * and the money interaction type from the holder. Execute passes no amount along and always hands
 * the handler a SUCCESSFUL result with a null second argument.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LastReversalCardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

/**
 * Class. Implements Command interface
 * Purpose: Set amount for transaction from the process data holder.
 */

public class SetTransactionAmountCommand implements Command<SetTransactionAmountHandler> {

    private final ProcessDataHolder processDataHolder;

    public SetTransactionAmountCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetTransactionAmountHandler handler) {
        SetTransactionAmountResult result = new SetTransactionAmountResult(ResultType.SUCCESSFUL, null);
        handler.handle(result);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // The amount is read before the handler type is tested, so the holder is queried even for
        // handlers that fail the instanceof checks.
        long value = processDataHolder.getTransactionAmount();
        // A SetTransactionDataCallbackHandler passes only when the amount is strictly positive and
        // neither type is UNKNOWN, so an amount of 0 or a type left at UNKNOWN rejects it. A
        // LastReversalCardPaymentCallbackHandler passes on its own side of the outer OR, whatever
        // the holder contains.
        return (handler instanceof SetTransactionDataCallbackHandler
                && value > 0
                && processDataHolder.getTransactionType() != TransactionTypeConv.UNKNOWN
                && processDataHolder.getTransactionMoneyInteractionType() != TransactionMoneyInteractionType.UNKNOWN)
                || handler instanceof LastReversalCardPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
