/*
 * Starts the workflow variant of an e-commerce payment. The shared ProcessDataHolder is set to a
 * PAYMENT transaction with ECOM money interaction, and then
 * ServiceDispatcher.makeWorkFlowEcomPayment is called with the handler. It differs from
 * EcomPaymentCommand only in the dispatcher method it calls, and shares the same
 * EcomPaymentCallbackHandler gate and required flag.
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

public class WorkFlowEcomPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public WorkFlowEcomPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder){
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }
    @Override
    public void execute(PaymentHandler handler) {
        // These values are set before dispatching, so the holder already describes this
        // transaction when makeWorkFlowEcomPayment begins.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.ECOM);
        serviceDispatcher.makeWorkFlowEcomPayment(handler);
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
