/*
 * Loads a file's bytes from the app's raw resources, finding it by name at load time rather than
 * by a compiled resource id. The constructor reduces the given name to a resource name.
 * loadContent then resolves that name with getIdentifier in the app's own package and reads the
 * resource stream into a byte array.
 */
package ru.fenvavo.cardreaderlib.readers.spire.load;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class RawContentLoader implements ContentLoader {

    private final Context context;

    private final String fileNameWithoutExtension;

    public RawContentLoader(Context context, String fileNameWithoutExtension) {
        this.context = context;
        // Only the last extension is cut, so "boot.cfg.bin" becomes "boot.cfg"; a name with no dot
        // is kept unchanged.
        if (fileNameWithoutExtension.contains(".")) {
            this.fileNameWithoutExtension = fileNameWithoutExtension.substring(0, fileNameWithoutExtension.lastIndexOf("."));
        } else {
            this.fileNameWithoutExtension = fileNameWithoutExtension;
        }
    }

    @Override
    public byte[] loadContent() throws IOException {
        try {
            InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier(fileNameWithoutExtension,
                "raw", context.getPackageName()));
            byte[] content = new byte[inputStream.available()];
            inputStream.read(content);
            return content;
        } catch (Resources.NotFoundException e) {
            // An unknown name makes getIdentifier return 0 and openRawResource throw
            // NotFoundException, which is wrapped so callers only handle IOException.
            throw new IOException(e);
        }
    }
}
