/*
 * Sends login credentials in one of two forms, chosen by whether ProcessDataHolder has a token.
 * Without a token, a LoginAndPasswordDto with login, password, full name and push token goes to
 * sendLoginAndPassword. With a token, a LoginAndTokenDto with login, token and full name goes to
 * sendLoginAndToken. canBeExecuted needs a SendLoginAndPasswordCallbackHandler, a login, and
 * either a password or a token.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;

public class SendLoginAndPasswordCommand implements Command<SendLoginAndPasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendLoginAndPasswordCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SendLoginAndPasswordHandler handler) {
        // The token takes precedence: when both a token and a password are set, the token branch
        // runs and the password is not sent.
        if (processDataHolder.getToken() == null) {
            LoginAndPasswordDto request = new LoginAndPasswordDto(processDataHolder.getLogin(), processDataHolder.getPassword(),
                                                                  processDataHolder.getFullName(),
                                                                  processDataHolder.getPushToken());
            // The online tag defaults to true when the holder has none, so null becomes true,
            // while a stored false stays false.
            request.setOnlineTag(processDataHolder.getOnlineTag() != null ? processDataHolder.getOnlineTag() : true);
            serviceDispatcher.sendLoginAndPassword(request, handler);
        } else {
            // The token form carries no password or push token, only the login, token and full
            // name.
            LoginAndTokenDto request = new LoginAndTokenDto(processDataHolder.getLogin(), processDataHolder.getToken(),
                                                            processDataHolder.getFullName());
            request.setOnlineTag(processDataHolder.getOnlineTag() != null ? processDataHolder.getOnlineTag() : true);
            serviceDispatcher.sendLoginAndToken(request, handler);
        }
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // For example, login set, password null and token set gives true, and execute takes the
        // token branch. With login set but both password and token null, the result is false.
        return (handler instanceof SendLoginAndPasswordCallbackHandler)
                && (processDataHolder.getLogin() != null)
                && ((processDataHolder.getPassword() != null)
                    || (processDataHolder.getToken() != null));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
