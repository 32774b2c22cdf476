/*
 * Starts a card payment along the workflow route. execute stores PAYMENT and CARD in the shared
 * ProcessDataHolder, then passes the PaymentHandler to ServiceDispatcher.makeWorkFlowCardPayment.
 * The dispatcher method is the only difference from CardPaymentCommand, and the transaction type
 * is the only difference from WorkFlowCardExpenseCommand. canBeExecuted accepts only
 * CardPaymentCallbackHandler instances, and isRequired always returns true.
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

public class WorkFlowCardPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;


    public WorkFlowCardPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler paymentHandler) {
        // Both holder fields are written before the workflow payment call, so they are set when it
        // starts.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        serviceDispatcher.makeWorkFlowCardPayment(paymentHandler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof CardPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
