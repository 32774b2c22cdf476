/*
 * Base for network callbacks that keep one handler of any type H. Subclasses use the protected
 * handler field, and this class only routes retry counts.
 */
package ru.fenvavo.mpos.service.network.response;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * Network callback that hands its outcome to one internal handler. A repeat is passed on to the
 * handler when it takes repeats.
 */
public abstract class BaseNetworkRequestCallbackReceiver<T extends Mappable, H> implements NetworkRequestCallbackReceiver<T> {

    protected final H handler;

    public BaseNetworkRequestCallbackReceiver(H handler) {
        this.handler = handler;
    }

    @Override
    public void onRepeat(int numberOfAttempts) {
        // H has no bound, so the handler's type is tested at run time. RepeatInternalHandler is
        // checked first, and a handler of neither type never hears about repeats.
        if (handler instanceof RepeatInternalHandler) {
            ((RepeatInternalHandler) handler).onRepeat(numberOfAttempts);
        } else if (handler instanceof InternalHandler) {
            ((InternalHandler) handler).onRepeat(numberOfAttempts);
        }
    }
}
