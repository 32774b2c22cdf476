/*
 * Passes the service's logout result through LogoutResultMapper and hands the mapped value to the
 * client's onCompleted; the callback field is inherited from BaseHandler, which the constructor
 * fills.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.mapping.LogoutResultMapper;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.result.LogOutResult;

/**
 * Hands the logout result to the client.
 */
public class LogOutHandlerImpl extends BaseHandler<LogOutCallbackHandler> implements LogOutHandler {

    public LogOutHandlerImpl(LogOutCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(LogOutResult result) {
        // A new mapper is built on every call, and the mapped value is handed over at once.
        callbackHandler.onCompleted(new LogoutResultMapper().transform(result));
    }
}
