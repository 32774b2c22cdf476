/*
 * Confirms a card payment, carrying contact and signature details over from the confirmation and
 * adding card reader data to the request. prepareAndGetData updates both the transaction DTO and
 * the transaction data, then builds a ConfirmDto from them. The card reader sets the host reader
 * flag, which goes into PIData and into the network callback receiver. The same reader is also
 * given to the response handler. The base class prepares the data before it builds the handler, so
 * the updates made here are already in place when the handler receives transactionData.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseInCardTransactionHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequest;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.PaymentConfirmResponse;

public class CardPaymentConfirmRequestExecutionStrategy
        extends ConfirmRequestExecutionStrategy<CardTransactionInternalHandler, ConfirmDto> {

    /**
     * Card reader used for the host reader flag and passed to the response handler; subclasses can
     * read it.
     */
    protected final CardReaderConv cardReader;

    public CardPaymentConfirmRequestExecutionStrategy(final CardReaderConv cardReader,
                                                      final TransactionDto transactionDto,
                                                      final TransactionData transactionData) {
        super(transactionDto, transactionData);
        this.cardReader = cardReader;
    }

    @Override
    protected ConfirmDto prepareAndGetData(final TransactionConfirmationDto transactionConfirmationDto) {

        // Contact details are written to both transactionDto and transactionData. This way the
        // request below and the response handler, which receives transactionData, see the same
        // values.
        if (transactionConfirmationDto != null) {
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
            transactionData.setPhone(transactionConfirmationDto.getPhone());
            transactionData.setEmail(transactionConfirmationDto.getEmail());
            // A signature is taken from the confirmation only when the verification type says to
            // sign. For a PIN type, any other type or no type, the earlier signature is left
            // unchanged.
            if (transactionDto.getVerificationType() != null &&
                    transactionDto.getVerificationType().isSign()) {
                transactionDto.setSignature(transactionConfirmationDto.getSignature());
                transactionData.setSignature(transactionConfirmationDto.getSignature());
            }
        }

        return new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone())
                .email(transactionDto.getEmail())
                .signature(transactionDto.getSignature())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .cardHolderName(transactionData.getCardHolderName() != null ? transactionData.getCardHolderName() : "")
                .expiryDate(transactionData.getCardExpiryDate())
                .rrn(transactionData.getRrn())
                .pan(transactionData.getCardNumber())
                .receiptNumber(transactionData.getReceiptNumber())
                .authorizationCode(transactionData.getAuthorizationCode())
                .terminalId(transactionData.getTerminalId())
                .cardEntryType(transactionDto.getCardMethod())
                .pinEntered(transactionDto.getVerificationType() != null &&
                        transactionDto.getVerificationType().isPinEntered())
                .piData(new PIData(TransactionMoneyType.CARD, cardReader.isHostReader()))
                .serialNumber(transactionDto.getSerialNumber())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .build();
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(final CardTransactionInternalHandler handler) {
        // Unlike the cash, Alipay and ecom strategies, this handler is given the card reader as
        // well as the transaction data.
        return new ConfirmResponseInCardTransactionHandlerImpl(handler, cardReader, transactionData);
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
        return new PaymentConfirmRequestNetworkCallbackReceiver(handler, cardReader.isHostReader());
    }

}
