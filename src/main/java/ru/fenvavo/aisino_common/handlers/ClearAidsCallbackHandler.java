/*
 * A callback for a finished AID clear, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface ClearAidsCallbackHandler extends ErrorCallback {
    void onAidsCleaned();
}
