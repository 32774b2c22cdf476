/*
 * A single callback with no argument; unlike its neighbours this interface extends no other
 * callback interface.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * The operation can go on only after the client reconnects to the card reader.
 */
public interface TryToReconnectToCardReaderCallbackHandler<T extends Result> {

    void onReconnectNeededToProcess();
}
