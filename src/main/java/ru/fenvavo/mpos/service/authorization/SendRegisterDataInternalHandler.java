package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the server's answer to the registration data.
 */
public interface SendRegisterDataInternalHandler extends InternalHandler<SendRegisterDataOutputData> {
}
