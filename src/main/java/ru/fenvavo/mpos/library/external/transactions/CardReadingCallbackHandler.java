/*
 * Combines flow, card reader acquisition and reconnect callbacks. It adds delivery of common card
 * data and a request to choose among the card's application identifiers.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;

public interface CardReadingCallbackHandler<T extends Result>
    extends TransactionFlowCallbackHandler<T>, GetCardReaderForTransactionCallbackHandler<T>,
    TryToReconnectToCardReaderCallbackHandler<T> {

    void onReceiveCommonCardData(SimpleCardTransactionData cardData);

    /**
     * Matches the signature in CardTransactionFlowCallbackHandler, so a class implementing both
     * needs only one method.
     */
    void onRequiredApplicationSelection(List<ApplicationIdConv> applicationsId);
}
