/*
 * Sends a card reversal request and supports no register or status step; both of those methods
 * throw. The reversal DTO is filled from TransactionDto plus the terminal ID and host result code
 * in TransactionData. Its MAC is chosen by the revert mode. The response is handled by an
 * OnlineTransactionResponseHandlerImpl built around a completion strategy for the same mode, and
 * it shares the TransactionData instance that this class updates just before the post.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.CardReversalDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.internal.ReversalRequestTransactionResponseCompleteStrategy;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequest;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalResponse;

public class CardReversalRequestExecutionStrategy implements
        OnlineRequestExecutionStrategy<TransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    /**
     * Decides two things: which MAC is sent, and which
     * ReversalRequestTransactionResponseCompleteStrategy handles the response. The same value
     * feeds both.
     */
    private final RevertMode mode;


    public CardReversalRequestExecutionStrategy(RevertMode mode, TransactionDto transactionDto, TransactionData data) {
        this.transactionDto = transactionDto;
        this.transactionData = data;
        this.mode = mode;
    }

    /**
     * Fills the builder in three groups: common transaction fields, card reader fields, and track,
     * PIN and cardholder data. All of them run before build(), so the order of the groups does not
     * matter.
     */
    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler internalHandler) {
        CardReversalDto.CardBuilder builder = new CardReversalDto.CardBuilder();
        // The original transaction is identified by the dedicated for-reversal number and
        // operational day getters, not by the original-transaction getters that refunds use.
        builder.login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .transactionAmount(transactionDto.getTransactionAmount())
                .originalOperationalDayNumber(transactionDto.getOperationalDayNumberForReversal())
                .originalTransactionNumber(transactionDto.getTransactionNumberForReversal())
                .currencyCode(transactionDto.getTransactionCurrencyCode())
                .transactionCoordinates(transactionDto.getTransactionCoordinates())
                .transactionPhoneTime(TimeDataProvider.getCurrentTransactionTime())
                .gmt(TimeDataProvider.getGmtOffset())
                .pan(transactionDto.getCardNumber())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .autoReversal(transactionDto.getAutoReversal())
                .transactionMoneyInteractionType(transactionDto.getTransactionMoneyInteractionType())
                .piDataType(transactionDto.getPiDataType())
                .TID(transactionData.getTerminalId())
                .hostResponseCode(transactionData.getHostResultCode())
                .transactionCurrency(transactionDto.getTransactionCurrency())
                .mobileTerminalId(transactionDto.getMobileTerminalId())
                .ewk(getEwk())
                .mac(mode == RevertMode.AUTO_REQUEST ? getAutoreversalMac() : getMac())
                .macDataContainer(transactionDto.getMacDataContainer());
        builder.cardReaderNumber(transactionDto.getCardReaderNumber())
                .serialNumber(transactionDto.getSerialNumber())
                .firmwareVersion(transactionDto.getFirmwareInformation())
                .readerType(transactionDto.getCardReaderType());
        builder.trackData(transactionDto.getEncryptedTrack2Data())
                .trackLength(transactionDto.getTrackLength())
                .tlv(transactionDto.getTlv())
                .keySerialNumber(transactionDto.getKeySerialNumber())
                .expiryDate(transactionDto.getCardExpiryDate())
                .pinBlock(transactionDto.getPinBlock())
                .fallbackOperation(transactionDto.isFallback())
                .discretionaryData(transactionDto.getDiscretionaryData())
                .cardholderName(transactionDto.getCardHolderName());

        CardReversalDto cardReversalDto = builder.build();
        // Marks the shared TransactionData as a card interaction before the response handler,
        // which receives the same object, is created and the request is posted.
        transactionData.setMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        OnlineTransactionResponseHandlerImpl transactionResponseHandler = new OnlineTransactionResponseHandlerImpl(new ReversalRequestTransactionResponseCompleteStrategy(mode),
                transactionData, transactionDto, internalHandler);
        // The ReversalResponse is read by ReversalRequestNetworkCallbackHandler and passed to the
        // handler built above.
        ReversalRequest reversalRequest = new ReversalRequest(cardReversalDto, true);
        RetrofitNetworkManager.getInstance().executePostRequest(reversalRequest, ReversalResponse.class,
                new ReversalRequestNetworkCallbackHandler(transactionResponseHandler));
    }

    /**
     * Like getMac and getEwk below, returns null when there is no encrypted hashes container
     * instead of throwing.
     */
    private String getAutoreversalMac() {
        return transactionDto.getEncryptedHashesContainer() != null ? transactionDto.getEncryptedHashesContainer().getAutoReversalMac() : null;
    }
    private String getMac() {
        return transactionDto.getEncryptedHashesContainer() != null ? transactionDto.getEncryptedHashesContainer().getMac() : null;
    }

    private String getEwk() {
        return transactionDto.getEncryptedHashesContainer() != null ? transactionDto.getEncryptedHashesContainer().getEwk() : null;
    }

    @Override
    public void createAndExecuteTransactionRegisterRequest(TransactionRegisterInternalCallbackHandler internalHandler) {
        // Reversal has no register step; calling this always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Do not needed!");
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler internalHandler) {
        // Reversal has no status step either, so this always throws.
        throw new UnsupportedOperationException("Do not needed!");
    }
}
