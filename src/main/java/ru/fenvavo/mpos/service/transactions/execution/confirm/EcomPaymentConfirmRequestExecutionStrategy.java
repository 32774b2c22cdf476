/*
 * Handles an e-commerce payment by sending a SendEcomEmailRequest instead of a ConfirmDto-based
 * confirmation. prepareAndGetData takes the login and session from the transaction DTO and the
 * email, QR code and payment URL from the confirmation. The reply is handled as a
 * PaymentConfirmResponse through the same receiver and handler types that the cash strategy uses.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.SendEcomEmailDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmResponse;
import ru.fenvavo.mpos.service.transactions.network.ecom.SendEcomEmailRequest;

public class EcomPaymentConfirmRequestExecutionStrategy
        extends ConfirmRequestExecutionStrategy<TransactionInternalHandler, SendEcomEmailDto> {

    public EcomPaymentConfirmRequestExecutionStrategy(final TransactionDto transactionDto,
                                                      final TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected SendEcomEmailDto prepareAndGetData(final TransactionConfirmationDto transactionConfirmationDto) {

        // The confirmation DTO is read without a null check, so callers must pass one. Its email
        // goes straight into the request and is not stored on transactionDto or transactionData.
        return new SendEcomEmailDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .email(transactionConfirmationDto.getEmail())
                .qrCode(transactionConfirmationDto.getQrCode())
                .paymentUrl(transactionConfirmationDto.getPaymentUrl())
                .build();
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final TransactionInternalHandler handler) {
        // The handler is built over transactionData, which this strategy does not change before
        // sending.
        return new ConfirmResponseHandlerImpl(handler, transactionData);
    }

    @Override
    protected BaseRequest createConfirmRequest(SendEcomEmailDto confirmData) {
        return new SendEcomEmailRequest(confirmData);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        return PaymentConfirmResponse.class;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(final ConfirmResponseHandler handler) {
        // Passes false for the host reader flag, since no card reader is held here.
        return new PaymentConfirmRequestNetworkCallbackReceiver(handler, false);
    }
}
