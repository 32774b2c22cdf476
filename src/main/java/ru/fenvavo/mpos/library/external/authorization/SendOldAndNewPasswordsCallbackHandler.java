package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Result of sending the old and new passwords.
 */
public interface SendOldAndNewPasswordsCallbackHandler<T extends Result>
    extends CallbackHandler<T>, RepeatCallbackHandler {
}
