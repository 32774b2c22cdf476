/*
 * Starts a cash payment. execute records transaction type PAYMENT and money-interaction type CASH
 * in the shared ProcessDataHolder, then hands the caller's PaymentHandler to
 * ServiceDispatcher.makeCashPayment. It differs from CashExpenseCommand only in the transaction
 * type. canBeExecuted accepts only CashPaymentCallbackHandler instances, and isRequired always
 * returns true.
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

public class CashPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    public CashPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler paymentHandler) {
        // Both holder fields are written before makeCashPayment is called.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CASH);
        serviceDispatcher.makeCashPayment(paymentHandler);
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
