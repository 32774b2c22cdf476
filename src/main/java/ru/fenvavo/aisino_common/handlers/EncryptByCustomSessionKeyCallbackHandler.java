/*
 * A callback for encrypted data; the controller in this document only ever calls its onError with
 * UNSUPPORTED_OPERATION.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.EncryptByCustomSessionKeyCommandResultData;

public interface EncryptByCustomSessionKeyCallbackHandler extends ErrorCallback {
    void onDataEncrypted(EncryptByCustomSessionKeyCommandResultData resultData);
}
