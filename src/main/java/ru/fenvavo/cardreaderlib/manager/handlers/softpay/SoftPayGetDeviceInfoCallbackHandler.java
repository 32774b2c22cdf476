/*
 * Returns device information as DeviceInformationData on success; failures arrive through onError
 * carrying the softpay library's ErrorData.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.DeviceInformationData;
import ru.fenvavo.softpaylibrary.data.ErrorData;

public interface SoftPayGetDeviceInfoCallbackHandler {
    void onGetDeviceInformationSuccess(DeviceInformationData deviceInformationData);

    void onError(ErrorData errorData);
}
