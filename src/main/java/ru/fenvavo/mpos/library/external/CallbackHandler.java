/*
 * Generic over the result type, so each handler of an operation fixes T to the Result subtype that
 * its onCompleted delivers.
 */
package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Base of every client callback: the final result of an operation, or a call made out of turn.
 */
public interface CallbackHandler<T extends Result> {

    void onCompleted(T result);

    /**
     * The called API method does not fit the current step of the operation.
     */
    void onWrongApiCalled();
}
