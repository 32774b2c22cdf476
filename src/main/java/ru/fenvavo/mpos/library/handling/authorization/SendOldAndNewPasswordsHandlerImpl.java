/*
 * Completes a password change: held process data is cleared first, whatever the outcome, then the
 * service result is mapped with SendOldAndNewPasswordsResultMapper and delivered to the callback
 * in a single onCompleted call. There is no success or failure branching and the client is not
 * cancelled, unlike the login handler.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.SendOldAndNewPasswordsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SendOldAndNewPasswordsResultMapper;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.handling.result.ChangePasswordResult;

public class SendOldAndNewPasswordsHandlerImpl extends BaseHandler<SendOldAndNewPasswordsCallbackHandler>
        implements SendOldAndNewPasswordsHandler {

    private final ProcessDataHolder processDataHolder;

    public SendOldAndNewPasswordsHandlerImpl(SendOldAndNewPasswordsCallbackHandler callbackHandler,
                                             ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(ChangePasswordResult serviceResult) {
        // Clearing runs even when the password change fails, and it always precedes the callback.
        processDataHolder.clearAllData();
        callbackHandler.onCompleted(new SendOldAndNewPasswordsResultMapper().transform(serviceResult));
    }
}
