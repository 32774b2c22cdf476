/*
 * A callback whose only success method is onPinKeyLoaded; failures go through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface WriteTikCallbackHandler extends ErrorCallback {
    void onPinKeyLoaded();
}
