/*
 * A callback for a finished APK uninstall, with failures going through onError.
 */
package ru.fenvavo.aisino_common.handlers;


public interface UninstallApkCallbackHandler extends ErrorCallback {
    void onApkUninstalled();
}
