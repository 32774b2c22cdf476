/*
 * Holds a RepeatHandler and forwards repeat attempt numbers to it; onRepeat is final, so
 * subclasses cannot change this forwarding.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

class BaseInternalHandler<T extends RepeatHandler<? extends BaseResult>> {

    protected final T handler;

    public BaseInternalHandler(T handler) {
        this.handler = handler;
    }

    public final void onRepeat(int attemptNumber) {
        handler.onRepeat(attemptNumber);
    }
}
