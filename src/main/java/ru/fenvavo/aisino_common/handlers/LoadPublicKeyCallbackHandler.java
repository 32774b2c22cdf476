/*
 * A callback for one loaded public key, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface LoadPublicKeyCallbackHandler extends ErrorCallback {
    void onPublicKeyLoaded();
}
