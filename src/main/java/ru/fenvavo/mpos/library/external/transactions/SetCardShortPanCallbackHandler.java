package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * The original transaction is looked up by the card's short PAN.
 */
public interface SetCardShortPanCallbackHandler<T extends Result>
    extends CallbackHandler<T>, RepeatCallbackHandler {

    /**
     * The client is to call setCardShortPan.
     */
    void onCardShortPanRequested();
}
