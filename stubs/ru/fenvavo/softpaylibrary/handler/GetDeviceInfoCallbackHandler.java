// Stand-in for ru.fenvavo.softpaylibrary.handler.GetDeviceInfoCallbackHandler (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.handler;

import ru.fenvavo.softpaylibrary.data.*;

public interface GetDeviceInfoCallbackHandler {
    void onGetDeviceInformationSuccess(DeviceInformationData data);
    void onError(ErrorData errorData);
}
