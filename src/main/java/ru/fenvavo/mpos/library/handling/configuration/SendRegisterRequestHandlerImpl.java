/*
 * Passes a registration result to the callback after converting it with
 * SendRegisterRequestResultMapper. The handler does no branching of its own, so success and
 * failure both arrive through onCompleted in mapped form.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.internal.mapping.SendRegisterRequestResultMapper;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;

/**
 * Implementation of Handler which works with registration results
 */
public class SendRegisterRequestHandlerImpl implements SendRegisterRequestHandler {

    private final SendRegisterRequestCallbackHandler callbackHandler;

    public SendRegisterRequestHandlerImpl(SendRegisterRequestCallbackHandler registerCallbackHandler) {
        this.callbackHandler = registerCallbackHandler;
    }

    @Override
    public void handle(SendRegisterRequestResult result) {
        // Whatever the mapper returns, including for failed results, is handed straight to
        // onCompleted.
        callbackHandler.onCompleted(new SendRegisterRequestResultMapper().transform(result));
    }
}
