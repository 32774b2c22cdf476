/*
 * Writes a firmware image held in memory to a file in the app's cache directory. It returns that
 * folder's path, or null if writing fails.
 */
package ru.fenvavo.cardreaderlib.readers.aisina.firmware;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class CreatePathFirmware {

    private Context context;
    private byte[] content;

    public CreatePathFirmware(Context context, byte[] content) {
        this.context = context;
        this.content = content;
    }

    public String createPath(String serialNumber) {
        return getPathFromByte(serialNumber);
    }


    private String getPathFromByte(String pathName) {
        String pathToFolder = context.getCacheDir().getAbsolutePath();
        // For serial number "A1" the file is named FirmwareA1.bin.
        String pathToFile = "Firmware".concat(pathName).concat(".bin");
        File newFile = new File(pathToFolder + "/" + pathToFile);
        try {
            FileOutputStream out = new FileOutputStream(newFile);
            out.write(content);
            out.close();
            // Returns the folder and not the file, so callers rebuild the file name themselves.
            return pathToFolder;
        } catch (Exception e) {
            // Any exception, such as a failed open or write, yields null.
            return null;
        }
    }
}
