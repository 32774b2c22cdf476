/*
 * Registers an Alipay payment by filling in the hooks of the register-payment strategy parent: the
 * request body, the request class, the response class, the HTTP client settings and the timeout.
 * One server value, read when the object is created, steers three of these together. API_2_0 gets
 * PaymentAlipayRequest, RegisterTransactionResponse and a fixed 350 with the default attempt
 * count. Any other value gets PaymentRegisterRequest, AlipayRegisterTransactionResponse and the
 * parent's client setup. Neither the status request nor the plain transaction request sends
 * anything.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.alipay.AlipayRegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.alipay.PaymentAlipayRequest;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterRequest;

/**
 * Класс стратегии выполнения для запроса оплаты AliPayPaymentRequest.
 */
public class AlipayPaymentRequestExecutionStrategy extends
        RegisterPaymentTransactionRequestExecutionStrategy<TransactionInternalHandler> {

    /**
     * Read once at construction, so a server switch made later does not affect this instance. It
     * is compared with ==, so a null value takes the non-API_2_0 branches.
     */
    private ServerChoose serverChoose = RetrofitNetworkManager.getInstance().getHttpClientConfiguration()
            .getServerChoose();

    /**
     * Конструктор с параметрами.
     *
     * @param transactionDto - dto с полями транзакции.
     * @param parametersData - объект с данными из ответа на идентификацию терминала
     */
    public AlipayPaymentRequestExecutionStrategy(TransactionDto transactionDto,
                                                 PIDataParameters parametersData) {
        super(transactionDto, parametersData);
    }

    @Override
    protected CashPaymentRegisterDto formRequestData() {
        // Copies the transaction fields from transactionDto and fixes the payment type to ALIPAY.
        // Phone time and GMT offset come from TimeDataProvider each time the body is built.
        return new CashPaymentRegisterDto.Builder().
                login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .terminalSerialNumber(transactionDto.getSerialNumber())
                .terminalNumber(transactionDto.getCardReaderNumber())
                .terminalType(transactionDto.getTerminalType())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .paymentType(TransactionMoneyType.ALIPAY)
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .identityCodeType(transactionDto.getIdentityCodeType())
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .email(transactionDto.getEmail())
                .ksn(transactionDto.getKeySerialNumber())
                .setPinKsn(transactionDto.getPinKsn())
                .accountingSubject(transactionDto.getAccountingSubject())
                .taxRate(transactionDto.getTaxRate())
                .build();
    }

    @Override
    protected Class<? extends RegisterTransactionResponse> getResponseClass() {
        // Must stay in step with getRequest, which splits on the same condition.
        if (serverChoose == ServerChoose.API_2_0) {
            return RegisterTransactionResponse.class;
        }
        return AlipayRegisterTransactionResponse.class;
    }

    @Override
    public BaseRequest getRequest(TransactionTypeConv transactionTypeConv, DataTransferObject dto) {
        // The transaction type argument is ignored. The DTO must be a CashPaymentRegisterDto, as
        // formRequestData builds, or the cast throws ClassCastException.
        if (serverChoose == ServerChoose.API_2_0) {
            return new PaymentAlipayRequest((CashPaymentRegisterDto) dto);
        } else {
            return new PaymentRegisterRequest((CashPaymentRegisterDto) dto);
        }
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler handler) {
        // Callers get an UnsupportedOperationException instead of a status callback.
        throw new UnsupportedOperationException("Do not needed for alipay transaction!");
    }

    /**
     * Does nothing: no request is sent and the handler is never called.
     */
    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler handler) {
    }

    @Override
    protected HttpClientConfiguration getClientConfiguration(Integer timeout) {
        // On API_2_0 the timeout argument is ignored, and 350 is used with the default attempt
        // count.
        if (serverChoose == ServerChoose.API_2_0) {
            return setAttemptsHttpClientConfiguration(350, attemptsNumberDefault);
        }
        return super.getClientConfiguration(timeout);
    }

    @Override
    protected Integer getTimeoutParameter() {
        // Null when no terminal parameters were supplied; otherwise the payment operation timeout
        // getter is handed to EmptyUtils.
        return parameters == null ? null :
                EmptyUtils.getLastNotNullGotValue(parameters::getPaymentOperationTimeout);
    }
}
