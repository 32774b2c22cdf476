/*
 * Starts an Alipay payment. execute first records in the shared ProcessDataHolder that the current
 * transaction is a PAYMENT with the ALIPAY money interaction type. It then hands the
 * PaymentHandler to ServiceDispatcher.makeAlipayPayment. canBeExecuted accepts only an
 * AlipayPaymentCallbackHandler.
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

public class AlipayPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public AlipayPaymentCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PaymentHandler handler) {
        // Both holder values are set before the dispatcher is called, so they are already in place
        // when makeAlipayPayment runs.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.ALIPAY);
        serviceDispatcher.makeAlipayPayment(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Only the handler's type is tested, because execute needs no request data from the
        // holder.
        return handler instanceof AlipayPaymentCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
