/*
 * A callback for a finished firmware update, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface UpdateFirmwareCallbackHandler extends ErrorCallback {
    void onFirmwareUpdated();
}
