/*
 * A callback for erased keys, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface EraseKeysCallbackHandler extends ErrorCallback {
    void onKeysErased();
}
