/*
 * Wraps a session handler so that each response carrying a positive session timeout first resets
 * the session expiry timer, then passes the same output data to the wrapped handler. Instances
 * come only from the factories: `wrap` decorates a real handler, and `stub` builds one whose inner
 * handler ignores every callback, so only the timer update takes effect.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class SessionProlongationInternalHandlerProxy<T extends BaseOutputData<? extends BaseSessionResponse>>
        implements SessionInternalHandler<T> {

    /**
     * Seconds subtracted from the server's session timeout before it is given to the expiry
     * controller.
     */
    private final int sessionBackward = 90;
    private final SessionExpiringController sessionExpiringController;
    private final SessionInternalHandler<T> handler;

    /**
     * The constructor is private, so callers must use wrap or stub.
     */
    private SessionProlongationInternalHandlerProxy(SessionInternalHandler<T> handler,
                                                    SessionExpiringController sessionExpiringController) {
        this.sessionExpiringController = sessionExpiringController;
        this.handler = handler;
    }

    @Override
    public void onResult(T outputData) {
        final BaseSessionResponse response = outputData.getResponse();
        // A missing response, a null timeout or a timeout of zero or less leaves the timer
        // unchanged. A timeout of 600 sets 510 seconds left, and a timeout of 60 passes -30, since
        // no lower bound is applied.
        if (response != null && response.getSessionTimeout() != null && response.getSessionTimeout() > 0) {
            sessionExpiringController.setSessionTimeLeftInSeconds(response.getSessionTimeout() - sessionBackward);
        }
        // The timer is updated before delegating, so the wrapped handler already sees the new time
        // left.
        this.handler.onResult(outputData);
    }

    @Override
    public void onRepeat(int millis) {
        // Repeat notifications are forwarded without touching the session timer.
        handler.onRepeat(millis);
    }

    public static <U extends BaseOutputData<? extends BaseSessionResponse>>
    SessionProlongationInternalHandlerProxy<U> wrap(SessionInternalHandler<U> handler,
                                                    SessionExpiringController sessionExpiringController) {
        return new SessionProlongationInternalHandlerProxy<>(handler, sessionExpiringController);
    }

    public static <U extends BaseOutputData<? extends BaseSessionResponse>>
    SessionProlongationInternalHandlerProxy<U> stub(SessionExpiringController sessionExpiringController) {
        return new SessionProlongationInternalHandlerProxy<>(new StubInternalHandler<U>(), sessionExpiringController);
    }

    /**
     * Empty implementation for `stub`: both callbacks do nothing.
     */
    private static class StubInternalHandler<U extends BaseOutputData<? extends BaseSessionResponse>>
            implements SessionInternalHandler<U> {
        @Override
        public void onRepeat(int millis) {
        }

        @Override
        public void onResult(U outputData) {
        }
    }
}
