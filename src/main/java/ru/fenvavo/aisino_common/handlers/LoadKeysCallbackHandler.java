/*
 * A callback for a written key, used for both master key and session key writes.
 */
package ru.fenvavo.aisino_common.handlers;


public interface LoadKeysCallbackHandler extends ErrorCallback {
    void onKeysLoaded();
}
