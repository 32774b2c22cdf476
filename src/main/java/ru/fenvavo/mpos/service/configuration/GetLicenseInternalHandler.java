package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the server's answer to the licence request.
 */
public interface GetLicenseInternalHandler extends InternalHandler<GetLicenseOutputData> {
}
