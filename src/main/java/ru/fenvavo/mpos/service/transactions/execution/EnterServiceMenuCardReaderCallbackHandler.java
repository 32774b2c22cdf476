/*
 * Handles card-reader responses during a service-menu session, where only host completion matters.
 * Every other callback is an empty implementation. When onTransactionWithHostCompleted arrives,
 * the reader is disconnected without callbacks and, once the disconnect callback fires, the
 * EnterServiceMenuInternalHandler is told that work with the service menu is finished.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.transactions.handling.EnterServiceMenuInternalHandler;

public class EnterServiceMenuCardReaderCallbackHandler implements CardReaderResponseExternalHandlerConv {
    private final CardReaderConv cardReader;
    private final EnterServiceMenuInternalHandler handler;

    public EnterServiceMenuCardReaderCallbackHandler(CardReaderConv cardReader,
                                              EnterServiceMenuInternalHandler enterServiceMenuHandler) {
        this.cardReader = cardReader;
        this.handler = enterServiceMenuHandler;
    }

    /**
     * Transaction, application selection, host address, verification and card data callbacks are
     * ignored in this mode; none of them touches the reader or the handler.
     */
    @Override
    public void onCompleteTransaction(CompleteTypeConv completeType, CompletionTransactionDataConv transactionCompletionData) {
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdList) {
    }

    @Override
    public void onRequiredHostAddress() {
    }

    @Override
    public void onRequiredOnlineVerification(CardDataConv cardData, boolean lastPinError) {
    }

    @Override
    public void onReceiveCardData(CardDataConv cardData) {
    }

    @Override
    public void confirmOnlineVerification() {
    }

    /**
     * The completion data is not read; the handler is notified only after the disconnect callback
     * runs, so it never hears completion while the reader is still connected.
     */
    @Override
    public void onTransactionWithHostCompleted(TransactionCompletionDataConv transactionCompletionDataConv) {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                handler.onWorkWithServiceMenuCompleted();
            }
        }, null);
    }
}
