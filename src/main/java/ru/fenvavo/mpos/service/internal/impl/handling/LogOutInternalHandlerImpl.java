/*
 * Finishes a logout. On a successful result it marks the authorization service as not authorized
 * and clears the stored session in the dynamic data holder. In every case it then reports the
 * outcome to the handler. The three collaborators come in through the constructor and are never
 * replaced.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.LogOutInternalHandler;
import ru.fenvavo.mpos.service.authorization.LogOutOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.result.LogOutResult;
import ru.fenvavo.mpos.service.internal.AuthorizationService;

/**
 * After a successful logout the user is no longer authorized and the session is forgotten; the
 * outcome goes to the handler either way.
 */
public class LogOutInternalHandlerImpl implements LogOutInternalHandler {

    private final AuthorizationService authorizationService;
    private final LogOutHandler handler;
    private final DynamicDataHolder dynamicDataHolder;

    public LogOutInternalHandlerImpl(AuthorizationService authorizationService, LogOutHandler handler,
                                     DynamicDataHolder dynamicDataHolder) {
        this.authorizationService = authorizationService;
        this.handler = handler;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * State is cleared before the handler runs, so code that reacts to a successful LogOutResult
     * already sees no session. On any other result type, the authorized flag and the session stay
     * as they were.
     */
    @Override
    public void onResult(LogOutOutputData outputData) {
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            authorizationService.setAuthorized(false);
            dynamicDataHolder.getSessionDataHolder().setSession(null);
        }
        handler.handle(new LogOutResult(outputData.getResultType(), outputData.getDescription()));
    }

    /**
     * Retry notices are ignored.
     */
    @Override
    public void onRepeat(int numberOfAttempts) {
    }
}
