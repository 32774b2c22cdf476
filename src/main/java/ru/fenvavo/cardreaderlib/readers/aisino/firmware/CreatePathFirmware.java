/*
 * Writes the firmware bytes given at construction into a file inside the app cache directory.
 * Returns the path of that directory, not of the file, or null if any exception occurs while
 * writing.
 */
package ru.fenvavo.cardreaderlib.readers.aisino.firmware;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class CreatePathFirmware {

    private Context context;
    private byte[] mFWVersion;

    public CreatePathFirmware(Context context, byte[] mFWVersion) {
        this.context = context;
        this.mFWVersion = mFWVersion;
    }

    public String createPath(String entry) {
        return getPathFromByte(entry);
    }

    private String getPathFromByte(String entry) {

        String sdDir = context.getCacheDir().getAbsolutePath();
        // Example: entry "A" gives the file FirmwareA.bin in the cache directory, and an existing
        // file of that name is overwritten.
        String fileName = "Firmware".concat(entry).concat(".bin");
        File file = new File(sdDir + "/" + fileName);
        try {
            FileOutputStream fs = new FileOutputStream(file);
            fs.write(mFWVersion);
            fs.close();
            return sdDir;

        } catch (Exception e) {
            return null;
        }
    }
}
