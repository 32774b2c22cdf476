/*
 * Registers cash refunds online. The register method fills a CardRefundRegisterDto from the
 * TransactionDto with the money type set to CASH. It chooses a request class from the transaction
 * type and posts it through the RetrofitNetworkManager singleton, and a callback receiver passes
 * the RegisterTransactionResponse to the caller's handler. The two data objects are stored by the
 * constructor and never replaced.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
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
import ru.fenvavo.mpos.service.transactions.network.cash.CashExpenseRefundRegisterRequest;
import ru.fenvavo.mpos.service.transactions.network.cash.CashRefundRegisterRequest;

public class CashRefundRequestExecutionStrategy implements OnlineRequestExecutionStrategy<TransactionInternalHandler,RegisterTransactionResponse,TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public CashRefundRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler internalHandler) {

    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler internalHandler) {
        // The same DTO type as card refund registration is used here. The money type CASH is what
        // separates a cash refund from a card refund, and the other fields match the card register
        // DTO apart from the card reader number, which is not set.
        CardRefundRegisterDto refundRegisterDto = new CardRefundRegisterDto.Builder()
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
                .transactionMoneyType(TransactionMoneyType.CASH)
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .build();
        // The request class depends on the transaction type read from transactionDto at call time,
        // and the response is always parsed as RegisterTransactionResponse.
        RetrofitNetworkManager.getInstance().executePostRequest(getCashRefundRequest(transactionDto.getTransactionType(),refundRegisterDto),
                RegisterTransactionResponse.class, new RegisterTransactionRequestNetworkCallbackReceiver(internalHandler));
    }

    /**
     * EXPENSE_REFUND gives a CashExpenseRefundRegisterRequest, which the return type shows is a
     * CashRefundRegisterRequest. Any other type gives a plain CashRefundRegisterRequest. A null
     * transaction type makes the switch throw NullPointerException.
     */
    private CashRefundRegisterRequest getCashRefundRequest(TransactionTypeConv transactionTypeConv,CardRefundRegisterDto cardRefundRegisterDto){
        switch (transactionTypeConv){
            case EXPENSE_REFUND:
                return new CashExpenseRefundRegisterRequest(cardRefundRegisterDto);
            default:
                return new CashRefundRegisterRequest(cardRefundRegisterDto);
        }
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler internalHandler) {

    }
}
