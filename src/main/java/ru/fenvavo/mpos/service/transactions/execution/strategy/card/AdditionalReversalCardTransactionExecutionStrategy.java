/*
 * Abstract base for card strategies that can undo the last card operation, either on the card
 * reader or through an online reversal request. revertTransactionOnCardReader picks the path. It
 * goes online when there is no reader, the reader cannot reverse, the DTO is flagged for auto
 * reversal, or the mode is AUTO_REQUEST. Otherwise a connected reader either reverts on the device
 * or reruns the flow as a CANCEL, and a disconnected one triggers a reconnect request. The
 * transactionDto and transactionData objects from the base class are changed in place: type, PI
 * data type, original numbers and the reversal target. Subclasses read those values later, so call
 * order matters.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.response.BaseResponse;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.CardTransactionCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.CardReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.ReversalRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public abstract class AdditionalReversalCardTransactionExecutionStrategy extends AbstractCardTransactionExecutionStrategy {

    /**
     * Set by each concrete subclass constructor to its own operation kind (PAYMENT, REFUND,
     * EXPENSE, EXPENSE_REFUND).
     */
    protected TransactionTypeConv transactionType;

    public AdditionalReversalCardTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                              CardReaderConv cardReaderConv,
                                                              TransactionDto transactionDto,
                                                              TransactionData transactionData,
                                                              LocationListenerImpl locationListener,
                                                              OnlineRequestExecutionStrategy<CardTransactionInternalHandler, RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> onlineRequestExecutionStrategy,
                                                              ConfirmRequestExecutionStrategy<CardTransactionInternalHandler, ConfirmDto> completeRequestExecutionStrategy) {
        super(dynamicDataHolder, cardReaderConv, transactionDto, transactionData, locationListener,
                onlineRequestExecutionStrategy, completeRequestExecutionStrategy);
    }

    /**
     * Entry point for undoing the operation. For example, with a null reader the transaction is
     * switched to CANCEL and an online reversal is sent. With a connected reader that supports
     * reversal, mode FULL and no auto-reversal flag, the reader-side path runs instead.
     */
    public void revertTransactionOnCardReader(boolean extReversalOfLastOp, RevertMode revertMode) {
        // Each of these four conditions forces the online path, because the reader cannot or must
        // not do the reversal itself; transactionDto is null-checked only for the auto-reversal
        // flag.
        if (cardReader == null || !cardReader.isSupportReversal() ||
                (transactionDto != null && transactionDto.getAutoReversal()) ||
                revertMode == RevertMode.AUTO_REQUEST) {
            appendTransactionData(extReversalOfLastOp);
            sendTransactionReversalRequest(revertMode);
        } else {
            // Reader-side reversal needs a live connection; otherwise the handler is asked to
            // reconnect and no reversal starts here.
            if (cardReader.isConnected())
                selectionReversalStrategy(extReversalOfLastOp);
            else
                handler.onReconnectNeeded();
        }
    }

    /**
     * Prepares counters before an internally triggered reversal. For example, a counter at 41
     * becomes 42 and the printer counters get day and number 42. The DTO then uses 42 as both its
     * own number and, through appendTransactionData(false), its original number.
     * sendTransactionReversalRequest later defaults the reversal target to 42 - 1 = 41 if none was
     * set.
     */
    public void updateCounterBeforeInternalSendReversalRequest(RevertMode revertMode) {
        dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
        dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        appendTransactionData(false);
    }

    @Override
    protected final boolean isSendFinalRequestAllowed() {
        return transactionData.getTransactionType() != TransactionTypeConv.REVERSAL_OF_LAST;
    }

    @Override
    protected boolean wasTransactionReversedWithCardReader() {
        return couldTransactionBeReversedWithCardReader() &&
                transactionData.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST;
    }

    /**
     * Shared capability check; CardPaymentTransactionExecutionStrategy reuses it in its own
     * override.
     */
    protected boolean couldTransactionBeReversedWithCardReader() {
        return cardReader != null && cardReader.isSupportReversal();
    }

    /**
     * Posts through the RetrofitNetworkManager singleton, expecting a BaseResponse; the outcome
     * reaches only the given receiver. Subclasses use it for final and register-failed requests.
     */
    protected void sendRequest(BaseRequest baseRequest, NetworkRequestCallbackReceiver networkRequestCallbackReceiver) {
        RetrofitNetworkManager.getInstance().executePostRequest(baseRequest, BaseResponse.class, networkRequestCallbackReceiver);
    }

    @Override
    public void sendTransactionReversalRequest(RevertMode revertMode) {
        setLastExecutedRequest(TransactionRequest.REVERSAL_OF_LAST);
        transactionDto.setCardNumber(transactionData.getCardNumber());
        if (revertMode == RevertMode.AUTO_REQUEST) {
            transactionDto.setAutoReversal(true);
        }
        // Target numbers are filled in only when null, so values set earlier by a caller are kept.
        // The default target is the previous number in the same operational day, for example 42
        // gives 41.
        if (this.transactionDto.getTransactionNumberForReversal() == null)
            this.transactionDto.setTransactionNumberForReversal(this.transactionDto.getTransactionNumber() - 1);
        if (this.transactionDto.getOperationalDayNumberForReversal() == null)
            this.transactionDto.setOperationalDayNumberForReversal(this.transactionDto.getOperationalDayNumber());
        OnlineRequestExecutionStrategy onlineRequestExecutionStrategy;
        // Uses the same reader check as couldTransactionBeReversedWithCardReader to choose the
        // card-aware reversal request or the plain one.
        if (cardReader != null && cardReader.isSupportReversal()) {
            onlineRequestExecutionStrategy = new CardReversalRequestExecutionStrategy(revertMode, transactionDto, transactionData);
        } else {
            onlineRequestExecutionStrategy = new ReversalRequestExecutionStrategy(revertMode, transactionDto, transactionData);
        }
        // The handler is told a reversal is being sent before the request executes.
        handler.onSendingReversalLastRequest();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRequest(handler);
    }

    /**
     * Marks the data as REVERSAL_OF_LAST first. Only a full host reader (host and not half-host)
     * reverts on the device; half-host and other readers rerun the transaction as a cancel.
     */
    private void selectionReversalStrategy(boolean extReversalOfLastOp) {
        transactionData.setTransactionType(TransactionTypeConv.REVERSAL_OF_LAST);
        if (cardReader.isHostReader() && !cardReader.isHalfHostReader())
            reversalHostCardReader(extReversalOfLastOp);
        else
            reversalCardReader(extReversalOfLastOp);
    }

    /**
     * The PI type is set to host card before reverting. An external reversal also flags the data
     * and passes a callback handler, built with this strategy in two roles, so reader results come
     * back here. A non-external reversal calls the no-argument revert.
     */
    private void reversalHostCardReader(boolean extReversalOfLastOp) {
        transactionDto.setPiDataType(PIDataType.HOST_CARD_STANDART);
        if (extReversalOfLastOp) {
            transactionData.setExternalReversalOfLastOperation(true);
            CardTransactionCardReaderCallbackHandler cardTransactionCardReaderCallbackHandler =
                    new CardTransactionCardReaderCallbackHandler(this, handler, transactionDto,
                            transactionDto.getCardReader(), transactionData, this);
            cardReader.revertLastOperation(cardTransactionCardReaderCallbackHandler);
        } else {
            cardReader.revertLastOperation();
        }
    }

    private void reversalCardReader(boolean extReversalOfLastOp) {
        // Captures the current handler and passes it to startTransaction, which takes the handler
        // as its argument. appendTransactionData changes the data type from REVERSAL_OF_LAST to
        // CANCEL, so the rerun proceeds as a cancel.
        CardTransactionInternalHandler savedHandler = handler;
        appendTransactionData(extReversalOfLastOp);
        startTransaction(savedHandler);
    }

    /**
     * Turns the operation into a CANCEL in both the data and the DTO, with the standard card PI
     * type.
     */
    private void appendTransactionData(boolean extReversalOfLastOp) {
        transactionData.setTransactionType(TransactionTypeConv.CANCEL);
        transactionDto.setTransactionType(TransactionTypeConv.CANCEL);
        transactionDto.setPiDataType(PIDataType.CARD_STANDART);

        int savedOpDayNum = transactionDto.getOperationalDayNumber();
        int savedTrNum = transactionDto.getTransactionNumber();
        // For a non-external reversal, the current day and transaction numbers become the
        // originals the cancel refers to. An external reversal keeps originals supplied elsewhere.
        if (!extReversalOfLastOp) {
            transactionDto.setOriginalOperationalDayNumber(savedOpDayNum);
            transactionDto.setOriginalTransactionNumber(savedTrNum);
        }

        transactionDto.setOperationalDayNumber(savedOpDayNum);

    }

    /**
     * Returns the current data type, which the reversal path changes to REVERSAL_OF_LAST or
     * CANCEL; it does not return the transactionType field.
     */
    public TransactionTypeConv getTransactionType() {
        return transactionData.getTransactionType();
    }

    public void setData(Integer operationalDayNumber,
                        Integer transactionNumber) {
        // Writes the DTO first, then copies from the DTO into transactionData so both hold the
        // same numbers.
        transactionDto.setTransactionNumber(transactionNumber);
        transactionDto.setOperationalDayNumber(operationalDayNumber);
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
    }
}
