/*
 * Writes a byte array to a fixed-name file in the app's cache directory and returns the file's
 * absolute path, or null if writing fails.
 */
package ru.fenvavo.cardreaderlib.readers.roam.firmware;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class CreatePathFirmWare {

    private Context context;
    private String path = null;
    private byte[] content;

    public CreatePathFirmWare(Context context, byte[] content) {
        this.context = context;
        this.content = content;
    }

    public String createPath() {
        path = getPathFromByte();
        return path;
    }

    private String getPathFromByte() {
        // Every call targets the same file name, and FileOutputStream truncates it, so earlier
        // content is overwritten.
        final File file = new File(context.getCacheDir() + "/test_roam_firmware.uns");

        try {
            final FileOutputStream f_out = new FileOutputStream(file);

            f_out.write(content);
            f_out.close();
        } catch (final Exception e) {
            // Any exception, including one from a null content array, gives null instead of a
            // path.
            return null;
        }

        path = file.getAbsolutePath();
        return path;
    }
}
