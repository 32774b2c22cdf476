/*
 * Starts an e-commerce payment. On execute, the shared ProcessDataHolder is first set to record a
 * PAYMENT transaction with ECOM money interaction, and then ServiceDispatcher.makeEcomPayment is
 * called with the handler. It accepts only an EcomPaymentCallbackHandler and is marked required.
 */
package ru.fenvavo.mpos.library.command.impl.ecom;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class EcomPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public EcomPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder){
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }
    @Override
    public void execute(PaymentHandler handler) {
        // Both values are set before dispatching, so whatever an earlier transaction left in the
        // shared holder is already replaced by the time makeEcomPayment starts.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.ECOM);
        serviceDispatcher.makeEcomPayment(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof EcomPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }


}
