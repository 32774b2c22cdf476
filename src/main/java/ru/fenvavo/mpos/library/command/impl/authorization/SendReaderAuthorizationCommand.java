/*
 * Sends card reader authorization data. execute wraps the login and password from
 * ProcessDataHolder in a ReaderAuthorizationDto. It passes that DTO to
 * ServiceDispatcher.sendReaderAuthorizationData with a SendLoginAndPasswordHandler, the same
 * handler type that SendLoginAndPasswordCommand and SendRegisterDataCommand use.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;

public class SendReaderAuthorizationCommand implements Command<SendLoginAndPasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendReaderAuthorizationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SendLoginAndPasswordHandler handler) {
        // The password is passed as read, and since canBeExecuted does not test it, a null
        // password reaches the request unchanged.
        ReaderAuthorizationDto request = new ReaderAuthorizationDto(processDataHolder.getLogin(), processDataHolder.getPassword());
        serviceDispatcher.sendReaderAuthorizationData(request, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Only the login is required here, unlike SendLoginAndPasswordCommand, which also needs a
        // password or a token.
        return (handler instanceof SendLoginAndPasswordCallbackHandler)
                && (processDataHolder.getLogin() != null);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
