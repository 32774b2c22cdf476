/*
 * Sends a password change request. execute packs the old and new passwords from ProcessDataHolder
 * into an OldAndNewPasswordsDto. It passes that DTO with the handler to
 * ServiceDispatcher.sendOldAndNewPasswords. canBeExecuted requires a
 * SendOldAndNewPasswordsCallbackHandler and both passwords present.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendOldAndNewPasswordsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;

public class SendOldAndNewPasswordsCommand implements Command<SendOldAndNewPasswordsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendOldAndNewPasswordsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SendOldAndNewPasswordsHandler handler) {
        // The constructor takes the old password first and the new one second, and swapping these
        // arguments would send the values in the wrong roles.
        OldAndNewPasswordsDto request = new OldAndNewPasswordsDto(processDataHolder.getOldPassword(),
                                                                  processDataHolder.getNewPassword());
        serviceDispatcher.sendOldAndNewPasswords(request, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Both passwords must be non-null. For example, an old password with no new one gives
        // false.
        return (handler instanceof SendOldAndNewPasswordsCallbackHandler)
                && (processDataHolder.getOldPassword() != null)
                && (processDataHolder.getNewPassword() != null);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
