/*
 * Builds on the send-passwords handler and adds the request step that asks the client for both
 * passwords.
 */
package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Password change: asks for the old and new passwords, then reports the result.
 */
public interface ChangePasswordCallbackHandler<T extends Result>
    extends SendOldAndNewPasswordsCallbackHandler<T> {

    void onOldAndNewPasswordsRequested();
}
