/*
 * Sends a card refund to the server and tracks it with register and status requests. Each of the
 * three public request methods builds a DTO from the shared TransactionDto and, for the status
 * request, from TransactionData. It posts the DTO through the RetrofitNetworkManager singleton
 * together with a response class and a callback receiver that wraps the handler the caller passes
 * in. The refund response itself goes to a CardOnlineTransactionResponseHandlerImpl, which also
 * gets the card reader, both data objects and the injected execution strategy. That strategy must
 * be set through the setter before the refund request is made.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.data.dynamic.objects.transaction.RefundType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundDto;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.CardOnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.TransactionStatusRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.card.CardRefundRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.card.ExpenseRefundRequest;
import ru.fenvavo.mpos.service.transactions.network.card.OriginalRefundRequest;
import ru.fenvavo.mpos.service.transactions.network.card.RefundRequest;
import ru.fenvavo.mpos.service.transactions.network.card.RefundRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.card.RefundResponse;
import ru.fenvavo.mpos.service.transactions.network.card.host.RefundStatusRequest;
import ru.fenvavo.mpos.service.transactions.network.card.host.StatusResponse;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

public class CardRefundRequestExecutionStrategy implements OnlineRequestExecutionStrategy<CardTransactionInternalHandler,RegisterTransactionResponse,TransactionRegisterInternalCallbackHandler>
    ,CardBaseTrasactionRequestExecutionStrategyImpl {

    /**
     * Left unset by the constructor and filled only through
     * setAbstractCardTransactionExecutionStrategy. If the setter has not run,
     * createAndExecuteTransactionRequest hands null to the response handler it builds.
     */
    private AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy;
    private final CardReaderConv cardReader;
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public CardRefundRequestExecutionStrategy(CardReaderConv cardReader, TransactionDto transactionDto, TransactionData transactionData) {
        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void setAbstractCardTransactionExecutionStrategy(AbstractCardTransactionExecutionStrategy executionStrategy){
        abstractCardTransactionExecutionStrategy = executionStrategy;
    }

    /**
     * The DTO and the request class are both built before the post. The refund type and
     * transaction type are read from transactionDto at the moment of the call, so the request
     * class matches the DTO's current state.
     */
    @Override
    public void createAndExecuteTransactionRequest(CardTransactionInternalHandler internalHandler) {
        CardRefundDto dto = initRequestDto();
        CardOnlineTransactionResponseHandlerImpl onlineTransactionResponseHandler =
                new CardOnlineTransactionResponseHandlerImpl(cardReader, transactionDto, transactionData, internalHandler,abstractCardTransactionExecutionStrategy);
        // The response is read as RefundResponse, and RefundRequestNetworkCallbackReceiver routes
        // it to the card-specific handler built above rather than straight to the caller's
        // handler.
        RetrofitNetworkManager.getInstance().executePostRequest(createRefundRequest(transactionDto.getRefundType(),transactionDto.getTransactionType(),dto), RefundResponse.class,
                new RefundRequestNetworkCallbackReceiver(onlineTransactionResponseHandler)
        );

    }

    /**
     * Copies the card, session, amount, track, PIN and terminal fields into a CardRefundDto.
     * getVerificationType() and getCardMethod() are dereferenced without a null check, so both
     * must be set on transactionDto. Otherwise the build fails with a NullPointerException. The
     * status request, by contrast, guards the card method.
     */
    private CardRefundDto initRequestDto() {
        // maskPan also receives the server choice from the singleton's current HTTP client
        // configuration, so the result is computed fresh on every call and can differ when that
        // configuration changes.
        String maskedPan = CardUtils.maskPan(transactionDto.getCardNumber(),
                RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose());
        return new CardRefundDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .originalTransactionNumber(transactionDto.getOriginalTransactionNumber())
                .originalOperationalDayNumber(transactionDto.getOriginalOperationalDayNumber())
                .lastSuccessfulTransactionNumber(transactionDto.getLastSuccessfulTransactionNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .currencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .tlv(transactionDto.getTlv())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .pan(maskedPan)
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .pinEntry(transactionDto.getVerificationType().isPinEntered())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .cardMethod(transactionDto.getCardMethod().getCode())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .paymentType(TransactionMoneyType.CARD)
                .fallbackOperation(transactionDto.isFallback())
                .serialNumber(transactionDto.getSerialNumber())
                .pan(transactionDto.getCardNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .readerType(transactionDto.getCardReaderType())
                .gmt(TimeDataProvider.getGmtOffset())
                .cardHolderName(transactionDto.getCardHolderName())
                .setPinKsn(transactionDto.getPinKsn())
                .mac(transactionDto.getEncryptedHashesContainer() != null ? transactionDto.getEncryptedHashesContainer().getMac() : null)
                .ewk(transactionDto.getEncryptedHashesContainer() != null ? transactionDto.getEncryptedHashesContainer().getEwk() : null)
                .macDataContainer(transactionDto.getMacDataContainer())
                .build();
    }

    /**
     * Picks the request class from the refund type first and the transaction type second. For
     * example, type Original with transaction type EXPENSE_REFUND still gives an
     * OriginalRefundRequest. Type General or null with EXPENSE_REFUND gives an
     * ExpenseRefundRequest, and with any other transaction type a plain RefundRequest. All three
     * receive the same DTO.
     */
    private RefundRequest createRefundRequest(RefundType type, TransactionTypeConv transactionType, CardRefundDto dto){
        // A missing refund type counts as General, so it falls through to the transaction-type
        // switch below rather than being treated as Original.
        type = type == null ? RefundType.General: type;
        if (type == RefundType.Original){
            return new OriginalRefundRequest(dto);
        } else {
            // A switch on an enum throws a NullPointerException for null, so the transaction type
            // must be set whenever the refund type is not Original.
            switch (transactionType){
                case EXPENSE_REFUND:
                    return new ExpenseRefundRequest(dto);
                default:
                    return new RefundRequest(dto);
            }
        }
    }

    /**
     * Registers the refund with a smaller CardRefundRegisterDto. It carries only identity,
     * original-transaction, amount, location, time and currency fields, with the money type fixed
     * to CARD, and no card or track data.
     */
    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler internalHandler) {
        CardRefundRegisterDto dto = new CardRefundRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .originalTransactionNumber(transactionDto.getOriginalTransactionNumber())
                .originalOperationalDayNumber(transactionDto.getOriginalOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .transactionMoneyType(TransactionMoneyType.CARD)
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .build();
        // The RegisterTransactionResponse goes straight to the caller's handler through
        // RegisterTransactionRequestNetworkCallbackReceiver, with no card response handler in
        // between.
        RetrofitNetworkManager.getInstance().executePostRequest(new CardRefundRegisterRequest(dto),
                RegisterTransactionResponse.class, new RegisterTransactionRequestNetworkCallbackReceiver(internalHandler));
    }

    /**
     * Builds the status query mainly from TransactionData, which holds what the host returned:
     * RRN, receipt number, authorisation code, terminal ID, host result code and terminal receipt.
     * Only the session, numbering, card method, PAN and PIN flag come from transactionDto. The
     * verification type must be non-null here as well.
     */
    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler internalHandler) {
        TransactionStatusDto dto = new TransactionStatusDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .cardHolderName(transactionData.getCardHolderName())
                .expiryDate(transactionData.getCardExpiryDate())
                .rrn(transactionData.getRrn())
                .pan(transactionData.getCardNumber())
                .receiptNumber(transactionData.getReceiptNumber())
                .authorizationCode(transactionData.getAuthorizationCode())
                .terminalId(transactionData.getTerminalId())
                .cardEntryType(transactionDto.getCardMethod())
                .pan(transactionDto.getCardNumber())
                .pinEntered(transactionDto.getVerificationType().isPinEntered())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .build();
        // The status is posted as a RefundStatusRequest and read as a StatusResponse, which is
        // handed to the caller's status handler.
        RetrofitNetworkManager.getInstance().executePostRequest(new RefundStatusRequest(dto), StatusResponse.class,
                new TransactionStatusRequestNetworkCallbackReceiver(internalHandler));
    }
}
