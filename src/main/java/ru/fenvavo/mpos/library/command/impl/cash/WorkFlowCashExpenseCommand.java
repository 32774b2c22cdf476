/*
 * Starts a cash expense along the workflow route. execute stores EXPENSE and CASH in the shared
 * ProcessDataHolder, then passes the PaymentHandler to ServiceDispatcher.makeWorkFlowCashPayment
 * instead of makeCashPayment. That dispatcher method is the only difference from
 * CashExpenseCommand. canBeExecuted likewise accepts only CashPaymentCallbackHandler instances,
 * and isRequired always returns true.
 */
package ru.fenvavo.mpos.library.command.impl.cash;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class WorkFlowCashExpenseCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    public WorkFlowCashExpenseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler paymentHandler) {
        // The holder fields are set first, so they are in place before the workflow payment call
        // begins.
        processDataHolder.setTransactionType(TransactionTypeConv.EXPENSE);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CASH);
        serviceDispatcher.makeWorkFlowCashPayment(paymentHandler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A null argument fails the instanceof test, so this returns false.
        return callbackHandler instanceof CashPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
