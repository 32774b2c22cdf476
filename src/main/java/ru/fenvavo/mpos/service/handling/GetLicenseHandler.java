package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;

/**
 * Called with the licence got from the server.
 */
public interface GetLicenseHandler extends Handler<GetLicenseResult> {
}
