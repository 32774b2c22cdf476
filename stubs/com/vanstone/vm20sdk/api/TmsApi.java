/*
 * Stand-in for com.vanstone.vm20sdk.api.TmsApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * firmware updates of the reader: the update file is checked. Only the members the app calls.
 */
package com.vanstone.vm20sdk.api;

import java.io.File;

public class TmsApi {
    public int ClearTmsFile_Api() {
        return 0;
    }

    /** Loads the firmware file at path as the given version: 0, or -33 (no file) when it is missing. */
    public int TMS_Api(String path, String version) {
        if (path == null || !new File(path).isFile()) {
            return -33;
        }
        return 0;
    }
}
