/*
 * A callback for one loaded AID, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface LoadAidCallbackHandler extends ErrorCallback {
    void onAidLoaded();
}
