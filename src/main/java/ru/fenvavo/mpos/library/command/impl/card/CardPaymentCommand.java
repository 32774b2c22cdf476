/*
 * Starts a card payment. execute records transaction type PAYMENT and money-interaction type CARD
 * in the shared ProcessDataHolder, then hands the caller's PaymentHandler to
 * ServiceDispatcher.makeCardPayment. The code matches CardExpenseCommand except for the
 * transaction type. canBeExecuted accepts only CardPaymentCallbackHandler instances, and
 * isRequired always returns true.
 */
package ru.fenvavo.mpos.library.command.impl.card;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CardPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    public CardPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler paymentHandler) {
        // Both holder fields are set before makeCardPayment runs, so they are in place when the
        // payment starts.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        serviceDispatcher.makeCardPayment(paymentHandler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A null argument fails the instanceof test, so this returns false.
        return callbackHandler instanceof CardPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
