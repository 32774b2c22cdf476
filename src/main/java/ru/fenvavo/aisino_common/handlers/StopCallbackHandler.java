/*
 * A callback for a finished stop command, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface StopCallbackHandler extends ErrorCallback {
    void onStopped();
}
