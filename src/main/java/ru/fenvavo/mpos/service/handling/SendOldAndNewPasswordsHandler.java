package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ChangePasswordResult;

/**
 * Called with the result of the password change.
 */
public interface SendOldAndNewPasswordsHandler extends Handler<ChangePasswordResult> {
}
