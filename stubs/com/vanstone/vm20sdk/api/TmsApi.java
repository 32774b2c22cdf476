/*
 * Stand-in for com.vanstone.vm20sdk.api.TmsApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * firmware updates of the reader: the update file is checked and the version recorded. Only the members the app calls.
 */
package com.vanstone.vm20sdk.api;

import java.io.File;

public class TmsApi {
    private static String installed;

    public int ClearTmsFile_Api() {
        return 0;
    }

    /** Loads the firmware file at path as the given version: 0, or -33 (no file) when it is missing. */
    public int TMS_Api(String path, String version) {
        if (path == null || !new File(path).isFile()) {
            return -33;
        }
        installed = version;
        return 0;
    }

    public static synchronized String installedVersion() {
        return installed;
    }
}
