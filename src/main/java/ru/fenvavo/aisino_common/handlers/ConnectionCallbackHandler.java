/*
 * Reports a finished connect or disconnect, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface ConnectionCallbackHandler extends ErrorCallback {
    void onConnected();

    void onDisconnected();
}
