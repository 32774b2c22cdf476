/*
 * Finishes the connection check in one step: the service result goes through
 * CheckConnectionResultMapper and the mapped value reaches the client's onCompleted. No state is
 * kept between calls.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.internal.mapping.CheckConnectionResultMapper;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;

/**
 * Hands the connection check result, with languages and online registration flag, to the client.
 */
public class CheckConnectionHandlerImpl implements CheckConnectionHandler {

    private final CheckConnectionCallbackHandler callbackHandler;

    public CheckConnectionHandlerImpl(CheckConnectionCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(CheckConnectionResult result) {
        // Unlike LogOutHandlerImpl, this class holds its own callback field rather than inheriting
        // one from BaseHandler.
        callbackHandler.onCompleted(new CheckConnectionResultMapper().transform(result));
    }
}
