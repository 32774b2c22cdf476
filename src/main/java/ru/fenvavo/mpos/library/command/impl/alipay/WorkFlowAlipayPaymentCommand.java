/*
 * Starts the workflow variant of an Alipay payment. execute records a PAYMENT with the ALIPAY
 * money interaction type in the shared ProcessDataHolder. It then passes the PaymentHandler to
 * ServiceDispatcher.makeWorkFlowAlipayPayment instead of makeAlipayPayment.
 */
package ru.fenvavo.mpos.library.command.impl.alipay;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class WorkFlowAlipayPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public WorkFlowAlipayPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler handler) {
        // The holder is filled before the dispatcher call, so both values are set by the time
        // makeWorkFlowAlipayPayment runs.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.ALIPAY);
        serviceDispatcher.makeWorkFlowAlipayPayment(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // This is the same test as in AlipayPaymentCommand, so an AlipayPaymentCallbackHandler
        // qualifies both commands, and this check alone does not pick between them.
        return handler instanceof AlipayPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
