package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import android.app.Activity;
import android.content.Context;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.tid.CardReaderTIDManager;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.ReconciliationNotCloseDayCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.TIDComponent;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;

/**
 * Reconciliation that does not close the day: reads the terminal IDs, then runs the card reader
 * step only. No online or confirm strategies are set, so network steps are no-ops or throw.
 */
public class ReconciliationNotCloseDayStrategy extends AbstractTransactionExecutionStrategy<ReconciliationInternalHandler, ReconciliationRegisterResponse, InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>>
        implements CardTransactionExecutionStrategy<ReconciliationInternalHandler> {
    private final CardReaderConv cardReader;
    private CardReaderTIDManager tidRequestManager;
    private TransactionData transactionData;
    private Context context;

    public ReconciliationNotCloseDayStrategy(final DynamicDataHolder dynamicDataHolder,
                                             final CardReaderConv cardReader,
                                             final TransactionData transactionData,
                                             LocationListenerImpl locationListener) {
        // Both request strategies are null; any inherited path that uses them would fail.
        super(dynamicDataHolder, null, null, locationListener);
        this.cardReader = cardReader;
        this.transactionData = transactionData;
        context = CurrentFirmwareHolder.getInstance().getContext();
    }

    /**
     * A null argument keeps the previously set handler rather than clearing it.
     */
    @Override
    public void startTransaction(final ReconciliationInternalHandler reconciliationInternalHandler) {
        if (reconciliationInternalHandler != null) {
            this.handler = reconciliationInternalHandler;
        }
        getTID();
    }

    @Override
    public void startTransaction(boolean isManualMode) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void startUpdate() {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void getOperationAccess() {
        //Do nothing there is no needs to add such a case.
    }

    /**
     * A result without a TID list is treated as an outdated reader and aborts with OLD_VERSION. An
     * empty list still proceeds, and the IDs are not stored.
     */
    @Override
    public void completeWithTID(TerminalIdResultConvData terminalIdResultData) {
        if (terminalIdResultData != null
                && terminalIdResultData.getTerminalIdDataList() != null) {
            startTransactionWithCardReader();
        } else {
            abortTransaction(AllError.OLD_VERSION.getDescription(), AllError.OLD_VERSION.getCode());
        }
    }

    @Override
    public void addAdditionalData(VirtualPinKeyboardData data) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void setHostAddress(String address, String port) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void onResultLastOperatonRequest(TransactionOutputData outputData) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void completeLastTransactionInfo(TransactionCompletionDataConv terminalIdResultData) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void setApplicationIdentifier(final ApplicationIdConv applicationIdentifier) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void sendOnline() {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void sendStatusRequest() {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void sendStatusError() {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void parseCardReaderData(final CardReaderConv cardReader,
                                    final CardDataConv cardData,
                                    final TransactionDto transaction,
                                    final CardTransactionInternalHandler cardTransactionInternalHandler) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void addPinpadClickListener(final Activity activity) {
        //Do nothing there is no needs to add such a case.
    }

    @Override
    public void addPinPadButtons(final ButtonKeyboardDto button) {
        //Do nothing there is no needs to add such a case.
    }

    /**
     * When the reader is not connected nothing happens and the handler gets no callback.
     */
    @Override
    public void startTransactionWithCardReader() {
        if (cardReader.isConnected()) {
            ReconciliationNotCloseDayCardReaderCallbackHandler
                    transactionCardReaderCallbackHandler =
                    new ReconciliationNotCloseDayCardReaderCallbackHandler(this,
                            handler, transactionData, cardReader);
            cardReader.reconciliationNotCloseDay(transactionCardReaderCallbackHandler);
        }
    }

    /**
     * The base completion runs only after the reader has been force-disconnected, so cleanup
     * follows the disconnect.
     */
    @Override
    public void completeTransaction() {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                ReconciliationNotCloseDayStrategy.super.completeTransaction();
            }
        }, null);
    }

    @Override
    public void sendLastOperationStatus() {
        //Do nothing there is no needs to add such a case.
    }

    /**
     * This flow has no final request; reaching here means the steps were called out of order.
     */
    @Override
    public void sendFinalRequest(CompletionTransactionDataConv completionTransactionDataConv) {
        throw new IllegalStateException("Incorrect flow");
    }

    /**
     * Each call builds a new TID manager and replaces the previous one.
     */
    public void getTID() {

        TIDComponent tidComponent = new TIDComponent(cardReader, handler, this);

        tidRequestManager = new CardReaderTIDManager(cardReader, tidComponent);

        tidRequestManager.request();
    }
}
