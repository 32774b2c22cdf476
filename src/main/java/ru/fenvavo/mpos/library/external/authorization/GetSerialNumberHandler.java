/*
 * Fixes the result type to plain Result and joins authorization, repeat and base callbacks. Its
 * only own event asks for an old and a new password.
 */
package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface GetSerialNumberHandler
    extends AuthorizationRequiringCallbackHandler<Result>, RepeatCallbackHandler,
    CallbackHandler<Result> {

    void onOldAndNewPasswordsRequested();
}
