/*
 * Base class for handlers that keep one callback handler and forward repeat notifications to it
 * unchanged.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;

public class BaseHandler<T extends RepeatCallbackHandler> {

    /**
     * Subclasses call their specific callbacks through this field. A null handler makes onRepeat
     * throw.
     */
    protected final T callbackHandler;

    public BaseHandler(T callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public void onRepeat(int iteration) {
        callbackHandler.onRepeat(iteration);
    }
}
