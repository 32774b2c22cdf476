/*
 * A callback for a finished public key clear, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface ClearPublicKeysCallbackHandler extends ErrorCallback {
    void onPublicKeyCleaned();
}
