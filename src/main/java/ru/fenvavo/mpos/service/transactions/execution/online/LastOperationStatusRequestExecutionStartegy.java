/*
 * Asks the server for the outcome of the last card operation. The strategy rebuilds a full card
 * payment body from the current TransactionDto and TransactionData and posts it as a
 * last-operation-status request. The reply is parsed as a ReversalResponse. It passes through
 * ReversalRequestNetworkCallbackHandler to LastOperationStatusResponseHandlerImpl, which gets both
 * the card strategy and the caller's handler. Only the transaction step sends anything. The
 * register and status steps are empty.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.strategy.card.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.LastOperationStatusResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.LastOperationStatusRequest;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalResponse;
import ru.fenvavo.mpos.service.transactions.util.CardUtils;

public class LastOperationStatusRequestExecutionStartegy
        implements OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    protected final TransactionDto transactionDto;
    /**
     * Kept only to hand to the response handler, so the card flow can continue or be unwound once
     * the last-operation status is known.
     */
    protected final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;
    /**
     * Source of the terminal id, authorization code and terminal receipt added at the end of the
     * request body.
     */
    protected final TransactionData transactionData;

    public LastOperationStatusRequestExecutionStartegy(TransactionDto transactionDto, TransactionData transactionData, CardTransactionExecutionStrategy cardTransactionExecutionStrategy) {
        this.transactionDto = transactionDto;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
        this.transactionData = transactionData;
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler handler) {
        // Mirrors a card payment registration. It also carries the last successful transaction
        // number, RRN, host result code and TID array, so the server can match the earlier
        // operation. The currency is sent as its three-digit code, so getTransactionCurrency must
        // not be null here.
        CardPaymentRegisterDto transactionRequestDto = new CardPaymentRegisterDto.Builder()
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
                .pan(CardUtils.maskPan(transactionDto.getCardNumber(), RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose()))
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
                .terminalId(transactionData.getTerminalId())
                .acd(transactionData.getAuthorizationCode())
                .receipt(transactionData.getTerminalReceipt())
                .build();

        LastOperationStatusRequest request = new LastOperationStatusRequest(transactionRequestDto);

        // The callback needs both the card strategy and the caller's handler to route the server's
        // answer back into the card transaction flow.
        LastOperationStatusResponseHandlerImpl callback = new LastOperationStatusResponseHandlerImpl(cardTransactionExecutionStrategy, handler);

        // The response type is ReversalResponse, not a register response. Any change to the
        // server's reply format must stay compatible with that class and its callback handler.
        RetrofitNetworkManager.getInstance().executePostRequest(request, ReversalResponse.class,
                new ReversalRequestNetworkCallbackHandler(callback));
    }

    /**
     * Left empty because the status check replaces the register step for this strategy.
     */
    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler registerInfo) {
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler transactionCallbackHandler) {
    }
}
