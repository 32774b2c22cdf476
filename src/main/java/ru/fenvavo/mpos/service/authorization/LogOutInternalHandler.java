package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the server's answer to the logout.
 */
public interface LogOutInternalHandler extends InternalHandler<LogOutOutputData> {
}
