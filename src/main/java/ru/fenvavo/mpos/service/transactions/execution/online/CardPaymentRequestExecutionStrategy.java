/*
 * Runs an online card payment and its follow-up requests. createAndExecuteTransactionRequest
 * builds a card DTO, posts it with repeat-mode checking and routes the PaymentResponse into
 * CardOnlineTransactionResponseHandlerImpl. That handler receives the card reader, both
 * transaction objects, the caller's handler and the card strategy given through the setter; unless
 * the setter ran first, null is passed. createAndExecuteTransactionStatusRequest sends the stored
 * host results back through PaymentStatusRequest. For the parent class it supplies a second,
 * differently shaped DTO, the response class and the request choice, where EXPENSE transactions
 * become ExpenseRegisterRequest.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.CardOnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.TransactionStatusRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.card.ExpenseRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentResponse;
import ru.fenvavo.mpos.service.transactions.network.card.host.PaymentStatusRequest;
import ru.fenvavo.mpos.service.transactions.network.card.host.StatusResponse;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

/**
 * Класс стратегии выполнения для запроса оплаты CardPaymentRequest.
 */
public class CardPaymentRequestExecutionStrategy
        extends RegisterPaymentTransactionRequestExecutionStrategy<CardTransactionInternalHandler>
        implements CardBaseTrasactionRequestExecutionStrategyImpl {

    /**
     * Null until the setter runs. It is read only when the payment response handler is created, so
     * it must be set before createAndExecuteTransactionRequest runs.
     */
    private AbstractCardTransactionExecutionStrategy strategy;

    /**
     * Passed unchanged into the response handler of the payment request.
     */
    private final CardReaderConv cardReader;

    /**
     * Also passed to the response handler. It is the source of the host results (RRN,
     * authorization code, receipt, terminal data) sent in the status request.
     */
    private final TransactionData transactionData;

    /**
     * Конструктор с параметрами.
     *
     * @param cardReader     - кардридер, с которого идёт взаимосвязь.
     * @param transactionDto - dto с полями транзакции.
     * @param transactionData - объект с данными из ответа на транзакцию
     * @param parametersData - объект с данными из ответа на идентификацию терминала
     */
    public CardPaymentRequestExecutionStrategy(CardReaderConv cardReader, TransactionDto transactionDto,
                                               TransactionData transactionData,
                                               PIDataParameters parametersData) {
        super(transactionDto, parametersData);
        this.cardReader = cardReader;
        this.transactionData = transactionData;
    }

    @Override
    public void setAbstractCardTransactionExecutionStrategy(AbstractCardTransactionExecutionStrategy executionStrategy) {
        // Plain assignment with no null check; calling the setter again replaces the strategy used
        // by later payment requests.
        this.strategy = executionStrategy;
    }

    @Override
    public void createAndExecuteTransactionRequest(CardTransactionInternalHandler handler) {
        // Body for the online payment. Currency, verification type and card method are
        // dereferenced without checks, so they must be set before this runs. CardUtils masks the
        // PAN according to the server choice read now. MAC and EWK fall back to null when there is
        // no encrypted hashes container. Unlike formRequestData, this body carries the PIN-entry
        // flag, card method code, MAC data and vendor data, but no RRN, TID array, host code or
        // tax fields.
        CardPaymentRegisterDto cardPaymentRegisterDto = new CardPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .lastSuccessfulTransactionNumber(transactionDto.getLastSuccessfulTransactionNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .fallbackOperation(transactionDto.isFallback())
                .currencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .cardHolderName(transactionDto.getCardHolderName())
                .tlv(transactionDto.getTlv())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .pan(CardUtils.maskPan(transactionDto.getCardNumber(),
                        RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()))
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .pinEntry(transactionDto.getVerificationType().isPinEntered())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .cardMethod(transactionDto.getCardMethod().getCode())
                .paymentType(TransactionMoneyType.CARD)
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .serialNumber(transactionDto.getSerialNumber())
                .readerType(transactionDto.getCardReaderType())
                .setPinKsn(transactionDto.getPinKsn())
                .mac(transactionDto.getEncryptedHashesContainer() != null
                        ? transactionDto.getEncryptedHashesContainer().getMac() : null)
                .ewk(transactionDto.getEncryptedHashesContainer() != null
                        ? transactionDto.getEncryptedHashesContainer().getEwk() : null)
                .macDataContainer(transactionDto.getMacDataContainer())
                .vendorData(transactionDto.getVendorData())
                .build();

        // Combines the reader, both transaction objects, the caller's handler and the injected
        // card strategy. The network receiver below is given this object rather than the caller's
        // handler directly.
        CardOnlineTransactionResponseHandlerImpl callbackHandler = new CardOnlineTransactionResponseHandlerImpl(cardReader,transactionDto, transactionData, handler, strategy);
        // The timeout comes from getTimeoutParameter, with 350 given as the default, and is
        // unboxed into an int.
        int paymentTimeout = EmptyUtils.getLastNotNullGotValueOrDefault(350,
                this::getTimeoutParameter);
        // The request class still depends on the transaction type, so an EXPENSE transaction is
        // sent as ExpenseRegisterRequest here too. The answer is parsed as PaymentResponse rather
        // than getResponseClass. The repeat-mode post is used with the computed timeout and the
        // default attempt count.
        RetrofitNetworkManager.getInstance().executePostRequestWithCheckRepeatMode(getRequest(transactionDto.getTransactionType(), cardPaymentRegisterDto), PaymentResponse.class,
                new PaymentRequestNetworkCallbackReceiver(callbackHandler),
                setAttemptsHttpClientConfiguration(paymentTimeout, attemptsNumberDefault));
    }

    /**
     * Метод, создающий запрос TransactionStatusRequest и выполняющий его.
     *
     * @param callback хендлер стратегии
     */
    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler callback) {
        // Draws on two sources. Identity, card method, PIN flag, serial number and status come
        // from transactionDto. Card holder, expiry, PAN, RRN, receipt, authorization code,
        // terminal id, host code and terminal receipt come from transactionData. The card method
        // is null-checked here, but the verification type must be non-null.
        TransactionStatusDto transactionStatusDto = new TransactionStatusDto.Builder()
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
                .pinEntered(transactionDto.getVerificationType().isPinEntered())
                .hostResponseCode(transactionData.getHostResultCode())
                .terminalReceipt(transactionData.getTerminalReceipt())
                .serialNumber(transactionDto.getSerialNumber())
                .status(transactionDto.getStatus())
                .build();

        // The status answer is parsed as StatusResponse and handed to a receiver built around the
        // given callback.
        RetrofitNetworkManager.getInstance().executePostRequest(new PaymentStatusRequest(transactionStatusDto),
                StatusResponse.class, new TransactionStatusRequestNetworkCallbackReceiver(callback));
    }

    @Override
    protected CardPaymentRegisterDto formRequestData() {
        // Body for the parent class. It adds the TID array, RRN, host result code, accounting
        // subject and tax rate to the card and track data. It leaves out the PIN-entry flag, card
        // method, MAC/EWK, MAC data and vendor data. Currency is dereferenced without a check.
        return new CardPaymentRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .lastSuccessfulTransactionNumber(transactionDto.getLastSuccessfulTransactionNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .fallbackOperation(transactionDto.isFallback())
                .currencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode())
                .trackData(transactionDto.getEncryptedTrack2Data())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .trackLength(transactionDto.getTrackLength())
                .cardHolderName(transactionDto.getCardHolderName())
                .tlv(transactionDto.getTlv())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .pan(CardUtils.maskPan(transactionDto.getCardNumber(),
                        RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()))
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .paymentType(TransactionMoneyType.CARD)
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .serialNumber(transactionDto.getSerialNumber())
                .readerType(transactionDto.getCardReaderType())
                .setPinKsn(transactionDto.getPinKsn())
                .tidArray(transactionDto.getTIDArray())
                .rrn(transactionDto.getRrn())
                .hostCode(transactionDto.getResultCodeHost())
                .accountingSubject(transactionDto.getAccountingSubject())
                .taxRate(transactionDto.getTaxRate())
                .build();
    }

    @Override
    protected Class<? extends RegisterTransactionResponse> getResponseClass() {
        // Always the common register response, whatever the server; the payment request itself is
        // parsed as PaymentResponse instead.
        return RegisterTransactionResponse.class;
    }

    @Override
    public BaseRequest getRequest(TransactionTypeConv transactionTypeConv, DataTransferObject dto) {
        // A null transaction type throws NullPointerException in the switch. EXPENSE maps to
        // ExpenseRegisterRequest and every other type to PaymentRegisterRequest. The DTO must be a
        // CardPaymentRegisterDto or the cast fails.
        switch (transactionTypeConv) {
            case EXPENSE:
                return new ExpenseRegisterRequest((CardPaymentRegisterDto) dto);
            default:
                return new PaymentRegisterRequest((CardPaymentRegisterDto) dto);
        }
    }
}
