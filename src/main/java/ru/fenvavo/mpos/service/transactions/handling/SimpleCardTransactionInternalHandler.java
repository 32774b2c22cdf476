/*
 * Callbacks for a simple card transaction: card status events, status polling, application
 * selection among the card's application ids, reconnect requests and status results.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

public interface SimpleCardTransactionInternalHandler extends TransactionInternalHandler, CardStatusInternalHandler {
    void onSendingStatusRequest();

    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIds);

    /**
     * Delivers the card data read during a simple card transaction.
     */
    void onCardDataReceived(SimpleCardTransactionData simpleCardTransactionData);

    void onReconnectNeeded();

    void onResult(StatusOutputData statusOutputData);
}
