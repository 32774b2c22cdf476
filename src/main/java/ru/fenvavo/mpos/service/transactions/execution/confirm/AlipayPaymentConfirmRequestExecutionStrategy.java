/*
 * Builds and sends the confirmation request for an Alipay payment. The base class drives the steps
 * in order. prepareAndGetData copies any contact details from the confirmation into the
 * transaction DTO. It then builds a ConfirmDto from that DTO and the stored transaction data.
 * createConfirmRequest wraps the ConfirmDto in a PaymentConfirmRequest. The reply is expected as a
 * PaymentConfirmResponse and goes through a callback receiver to a ConfirmResponseHandlerImpl.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmResponse;

public class AlipayPaymentConfirmRequestExecutionStrategy
        extends ConfirmRequestExecutionStrategy<TransactionInternalHandler, ConfirmDto> {

    public AlipayPaymentConfirmRequestExecutionStrategy(final TransactionDto transactionDto,
                                                        final TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected ConfirmDto prepareAndGetData(final TransactionConfirmationDto transactionConfirmationDto) {

        // With no confirmation DTO, the phone and email already on the transaction DTO are kept.
        // With one, both are overwritten, even when the new values are null. Only transactionDto
        // is updated here; transactionData is left as it is.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
        }

        return new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone())
                .email(transactionDto.getEmail())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .cardHolderName(transactionData.getCardHolderName())
                .expiryDate(transactionData.getCardExpiryDate())
                .rrn(transactionData.getRrn())
                .pan(transactionData.getCardNumber())
                .receiptNumber(transactionData.getReceiptNumber())
                .authorizationCode(transactionData.getAuthorizationCode())
                .terminalId(transactionData.getTerminalId())
                .piData(new PIData(TransactionMoneyType.ALIPAY, false))
                .build();
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final TransactionInternalHandler handler) {
        // The handler gets the same transactionData that the request fields above were read from.
        return new ConfirmResponseHandlerImpl(handler, transactionData);
    }

    @Override
    protected AbstractConfirmRequest createConfirmRequest(ConfirmDto confirmData) {
        return new PaymentConfirmRequest(confirmData);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        return PaymentConfirmResponse.class;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(final ConfirmResponseHandler handler) {
        // Passes false for the same host reader flag that is given to PIData above. The card
        // strategy passes cardReader.isHostReader() in both places.
        return new PaymentConfirmRequestNetworkCallbackReceiver(handler, false);
    }
}
