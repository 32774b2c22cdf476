// Stand-in for ru.fenvavo.util.d200lib.ExternalD200CallbackReceiver (PAX D200 reader SDK): callbacks.
package ru.fenvavo.util.d200lib;

import ru.fenvavo.util.d200lib.dto.DeviceInformationData;
import ru.fenvavo.util.d200lib.dto.TransactionResultData;

public interface ExternalD200CallbackReceiver {

    void onConnected();

    void onConnectionError(String errorMessage);

    void onConnectionProcessInterrupted();

    void onDisconnected();

    void onDeviceInformationReceived(DeviceInformationData data);

    void onTransactionCompleted(TransactionResultData data);
}
