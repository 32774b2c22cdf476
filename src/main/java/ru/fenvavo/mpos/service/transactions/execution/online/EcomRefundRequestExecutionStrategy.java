/*
 * Registers a refund of an earlier e-commerce transaction. The strategy takes all identifiers and
 * amounts from the TransactionDto and sends them to the server in a single POST. Only the register
 * step does any work. The transaction and status steps are empty, so a caller can run the usual
 * sequence without special cases. The server reply reaches the caller's handler through
 * RegisterTransactionRequestNetworkCallbackReceiver.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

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
import ru.fenvavo.mpos.service.transactions.network.ecom.EcomRefundRegisterRequest;

public class EcomRefundRequestExecutionStrategy
        implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse,
        TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public EcomRefundRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    /**
     * E-commerce refunds have no card-reader transaction step, so this returns without contacting
     * the server.
     */
    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionCallbackHandler) {
        // nothing to do for ECOM
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler registerInfo) {
        // The original transaction and operational day numbers tie the refund to the payment being
        // refunded. The phone time and GMT offset are taken now, at send time. The money type is
        // fixed to ECOM, so this builder never produces a card refund body.
        CardRefundRegisterDto transactionRequestDto = new CardRefundRegisterDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .originalTransactionNumber(transactionDto.getOriginalTransactionNumber())
                .originalOperationalDayNumber(transactionDto.getOriginalOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .transactionMoneyType(TransactionMoneyType.ECOM)
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .build();

        EcomRefundRegisterRequest request = new EcomRefundRegisterRequest(transactionRequestDto);

        RetrofitNetworkManager manager = RetrofitNetworkManager.getInstance();
        // The call uses the manager's current client configuration, with no custom timeout or
        // attempt count. That differs from the payment strategies, which may override both.
        manager.executePostRequest(request, RegisterTransactionResponse.class,
                new RegisterTransactionRequestNetworkCallbackReceiver(registerInfo));
    }

    /**
     * There is nothing to poll for an e-commerce refund, so the status step is an empty no-op.
     */
    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler transactionCallbackHandler) {
        // nothing to do for ECOM
    }
}
