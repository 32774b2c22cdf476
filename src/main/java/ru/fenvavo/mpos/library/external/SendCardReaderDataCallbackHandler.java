/*
 * Adds repeat notices to the base callbacks, plus a completion call for the sending step that is
 * separate from the operation's final onCompleted.
 */
package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Sending a card reader's code and PIN to the server.
 */
public interface SendCardReaderDataCallbackHandler<T extends Result>
    extends CallbackHandler<T>, RepeatCallbackHandler {

    /**
     * The client is to call sendCardReaderCodeAndPin.
     */
    void onCardReaderCodeAndPinRequested();

    void onReaderDataSendingCompleted(Result result);
}
