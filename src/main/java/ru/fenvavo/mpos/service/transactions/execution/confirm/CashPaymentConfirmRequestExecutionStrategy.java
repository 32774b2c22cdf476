/*
 * Confirms a cash payment. prepareAndGetData copies any phone and email from the confirmation into
 * both the transaction DTO and the transaction data, then builds a ConfirmDto from the two. The
 * base class wraps the ConfirmDto in a PaymentConfirmRequest and sends it. The
 * PaymentConfirmResponse is routed through a receiver to a ConfirmResponseHandlerImpl that is
 * built over the same transaction data.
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

public class CashPaymentConfirmRequestExecutionStrategy
        extends ConfirmRequestExecutionStrategy<TransactionInternalHandler, ConfirmDto> {

    public CashPaymentConfirmRequestExecutionStrategy(final TransactionDto transactionDto,
                                                      final TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected ConfirmDto prepareAndGetData(final TransactionConfirmationDto transactionConfirmationDto) {
        // Without a confirmation DTO, the stored contact details are used unchanged. With one,
        // both copies are replaced, nulls included, so the request and the handler see the same
        // values.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
            transactionData.setPhone(transactionConfirmationDto.getPhone());
            transactionData.setEmail(transactionConfirmationDto.getEmail());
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
                .piData(new PIData(TransactionMoneyType.CASH, false))
                .build();
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final TransactionInternalHandler handler) {
        // The handler gets transactionData, which prepareAndGetData has already updated, because
        // the base class prepares the data before it builds the handler.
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
        // Uses false for the host reader flag, matching the PIData above.
        return new PaymentConfirmRequestNetworkCallbackReceiver(handler, false);
    }

}
