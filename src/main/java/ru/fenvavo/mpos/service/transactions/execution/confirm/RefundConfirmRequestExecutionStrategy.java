/*
 * Builds the confirmation request that completes a refund. prepareAndGetData first copies the
 * customer's phone, email and signature from the confirmation into both TransactionDto and
 * TransactionData. It then assembles a ConfirmDto from identifiers, card details, terminal results
 * and payment-instrument data. The base class receives a RefundConfirmRequest and the
 * RefundConfirmResponse class. It also gets a RefundConfirmRequestNetworkCallbackReceiver wrapping
 * a ConfirmResponseHandlerImpl, which pairs the internal handler with the shared TransactionData.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmResponse;

/**
 * T may be any TransactionInternalHandler; it is handed unchanged to ConfirmResponseHandlerImpl in
 * prepareResponseHandler.
 */
public class RefundConfirmRequestExecutionStrategy<T extends TransactionInternalHandler> extends ConfirmRequestExecutionStrategy<T, ConfirmDto> {
    public RefundConfirmRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected ConfirmDto prepareAndGetData(TransactionConfirmationDto confirmationDto) {
        // With a null confirmation nothing is overwritten, and the contact data already in the DTO
        // is sent. With a non-null one each field is replaced, even by null. Writing to both
        // objects keeps them in step, and the builder below reads phone, email and signature back
        // from the DTO.
        if (confirmationDto != null) {
            transactionDto.setPhone(confirmationDto.getPhone());
            transactionData.setPhone(confirmationDto.getPhone());

            transactionDto.setEmail(confirmationDto.getEmail());
            transactionData.setEmail(confirmationDto.getEmail());

            transactionDto.setSignature(confirmationDto.getSignature());
            transactionData.setSignature(confirmationDto.getSignature());
        }
        // cardMethod is sent as its code, or null when absent. PIData takes the
        // TransactionMoneyType code looked up by the name of the interaction type; for example, an
        // interaction type named CARD is looked up as "CARD". That type must therefore be non-null
        // here, or name() throws. The host-reader flag is false when there is no card reader.
        return new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone())
                .email(transactionDto.getEmail())
                .signature(transactionDto.getSignature())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .cardHolderName(transactionData.getCardHolderName())
                .expiryDate(transactionData.getCardExpiryDate())
                .rrn(transactionData.getRrn())
                .pan(transactionData.getCardNumber())
                .receiptNumber(transactionData.getReceiptNumber())
                .authorizationCode(transactionData.getAuthorizationCode())
                .terminalId(transactionData.getTerminalId())
                .serialNumber(transactionDto.getSerialNumber())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .piData(new PIData(TransactionMoneyType.
                        getEnumCode(transactionDto.getTransactionMoneyInteractionType().name()),
                        transactionDto.getCardReader() != null && transactionDto.getCardReader().isHostReader()))
                .build();
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(T internalHandler) {
        // Pairs the caller's handler with the shared TransactionData; getNetworkReceiver then
        // wraps the returned handler in the refund callback receiver.
        return new ConfirmResponseHandlerImpl(internalHandler, transactionData);
    }

    @Override
    protected BaseRequest createConfirmRequest(ConfirmDto data) {
        return new RefundConfirmRequest(data);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        return RefundConfirmResponse.class;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(ConfirmResponseHandler handler) {
        return new RefundConfirmRequestNetworkCallbackReceiver(handler);
    }
}
