/*
 * Sends an Alipay refund as a single register request built from transactionDto, with a receiver
 * built around the caller's register handler. The server choice is read at send time. It picks
 * AlipayRefundRegisterRequest for API_5_0 and AlipayRefundRequest otherwise, and
 * RegisterTransactionResponse is expected in both cases. The transaction and status entry points
 * are empty, so createAndExecuteTransactionRegisterRequest is the only method here that does
 * network work.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.data.dynamic.objects.AlipayCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.alipay.AlipayRefundRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.alipay.AlipayRefundRequest;

/**
 * Класс стратегии выполнения для запроса возврата AliPayRefundRequest.
 */
public class AlipayRefundRequestExecutionStrategy implements OnlineRequestExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    /**
     * Source of every refund field except the money type, the identity code type and the
     * timestamps. Those are fixed in code or read at send time.
     */
    private final TransactionDto transactionDto;

    private final TransactionData transactionData;

    public AlipayRefundRequestExecutionStrategy(TransactionDto transactionDto,
                                                TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    /**
     * Does nothing; in this class a refund is sent only through the register request below.
     */
    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler handler) {
    }

    /**
     * Also does nothing, so no status is requested for an Alipay refund and this handler never
     * receives a callback.
     */
    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler handler) {
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler handler) {
        // The refund body carries both the new transaction and operational day numbers and the
        // original ones. The money type is fixed to ALIPAY, and the identity code type is always a
        // QRCODE one with a null second value. Phone time and GMT offset are read when the method
        // runs.
        CardRefundRegisterDto refundRegisterDto = new CardRefundRegisterDto.Builder().login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .originalTransactionNumber(transactionDto.getOriginalTransactionNumber())
                .originalOperationalDayNumber(transactionDto.getOriginalOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset()).mobileTerminalId(transactionDto.getMobileTerminalId())
                .transactionMoneyType(TransactionMoneyType.ALIPAY)
                .identityCodeType(new IdentityCodeType(AlipayCodeType.QRCODE, null))
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .cardReaderNumber(transactionDto.getCardReaderNumber())
                .terminalType(transactionDto.getTerminalType())
                .terminalSerialNumber(transactionDto.getSerialNumber()).build();
        // The server choice is read on every call, unlike the payment strategy, which caches it.
        // Only API_5_0 gets AlipayRefundRegisterRequest; every other value, API_2_0 or null
        // included, gets AlipayRefundRequest. Both are posted with the same body and parsed as
        // RegisterTransactionResponse.
        if (RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()
                == ServerChoose.API_5_0) {
            // Each branch builds the same receiver around the caller's handler; only the request
            // class differs.
            RegisterTransactionRequestNetworkCallbackReceiver callback = new RegisterTransactionRequestNetworkCallbackReceiver(handler);
            RetrofitNetworkManager.getInstance().executePostRequest(new AlipayRefundRegisterRequest(refundRegisterDto),
                    RegisterTransactionResponse.class, callback);
        } else {
            RegisterTransactionRequestNetworkCallbackReceiver callback = new RegisterTransactionRequestNetworkCallbackReceiver(handler);
            RetrofitNetworkManager.getInstance().executePostRequest(new AlipayRefundRequest(refundRegisterDto),
                    RegisterTransactionResponse.class, callback);
        }
    }
}
