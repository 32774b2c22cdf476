/*
 * Sends the registration request data held in the shared process data to a URL given at
 * construction, passing the handler along with it. It is mandatory for the register-request
 * callback.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;

public class SendRegisterRequestCommand implements Command<SendRegisterRequestHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    /**
     * Set once in the constructor and not changed anywhere in this class, though it is not final.
     */
    private String url;

    public SendRegisterRequestCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder, String url) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.url = url;
    }

    @Override
    public void execute(SendRegisterRequestHandler handler) {
        serviceDispatcher.sendRegisterRequest(handler, processDataHolder.getRegisterRequestData(), url);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof SendRegisterRequestCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
