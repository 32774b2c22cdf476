/*
 * Receives card reader events for a transaction that only needs the card's number, expiry date and
 * holder name. Of the reader callbacks, only application selection and common card data reach the
 * internal handler; the rest are just logged at verbose level. When common data arrives, the
 * reader is disconnected first and the collected data is handed over from the disconnect callback.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CommonCardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;
import ru.fenvavo.mpos.service.transactions.handling.SimpleCardTransactionInternalHandler;

import timber.log.Timber;

public class SimpleCardReadingCallbackHandler implements CardReaderResponseExternalHandlerConv {

    private final SimpleCardTransactionInternalHandler handler;
    private final CardReaderConv cardReader;

    public SimpleCardReadingCallbackHandler(CardReaderConv cardReader, SimpleCardTransactionInternalHandler handler) {
        this.handler = handler;
        this.cardReader = cardReader;
    }

    @Override
    public void onReceiveCardData(CardDataConv card) {
        Timber.v("onReceiveCardData");
    }

    @Override
    public void onRequiredOnlineVerification(CardDataConv cardDataConv, boolean isPIN) {
        Timber.v("onRequiredOnlineVerification");
    }

    @Override
    public void confirmOnlineVerification() {
        Timber.v("confirmOnlineVerification");
    }

    @Override
    public void onCompleteTransaction(CompleteTypeConv completeTypeConv, CompletionTransactionDataConv completionTransactionDataConv) {
        Timber.v("onCompleteTransaction");
    }

    @Override
    public void onTransactionWithHostCompleted(TransactionCompletionDataConv transactionCompletionData) {
        Timber.v("onTransactionWithHostCompleted");
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> list) {
        // Passes the reader's application list straight through so the handler can choose one;
        // nothing is filtered or logged here.
        handler.onRequiredApplicationSelection(list);
    }

    @Override
    public void onReceiveCommonCardData(CommonCardDataConv commonCardDataConv) {
        Timber.v("onReceiveCommonCardData");
        // A null event yields null data rather than an exception, and the handler is still called
        // with it. The local is final so the anonymous disconnect callback can capture it.
        final SimpleCardTransactionData simpleCardTransactionData = (commonCardDataConv != null) ?
                new SimpleCardTransactionData(
                commonCardDataConv.getCardNumber(),
                commonCardDataConv.getCardExpireDate(),
                commonCardDataConv.getCardHolder()
        ) : null;

        // The handler is notified only inside onCardReaderForceDisconnected, so it sees the card
        // data after the reader has been released; the second argument is passed as null.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                handler.onCardDataReceived(simpleCardTransactionData);
            }
        }, null);
    }

    @Override
    public void onRequiredHostAddress() {

    }


}
