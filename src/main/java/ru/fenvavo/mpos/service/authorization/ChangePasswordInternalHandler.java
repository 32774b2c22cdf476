package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the server's answer to a password change.
 */
public interface ChangePasswordInternalHandler extends InternalHandler<ChangePasswordOutputData> {
}
