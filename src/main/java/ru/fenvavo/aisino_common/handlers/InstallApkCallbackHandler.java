/*
 * A callback for a finished APK install, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface InstallApkCallbackHandler extends ErrorCallback {
    void onApkInstalled();
}
