/*
 * Stand-in helper (no counterpart in the Vanstone SDK): where the Vanstone device stand-ins in
 * com.vanstone.* read their input and put their output.
 *
 * Settings (all under the prefix "vanstone."):
 *   a system property of the same name wins; else the properties file named by the system
 *   property vanstone.input (re-read whenever it changes on disk); else the default.
 *   vanstone.input  path of a properties file holding any of the settings below (optional)
 *   vanstone.out    folder for what the device stand-ins produce (default: target/vanstone
 *                   under the working folder): printer output, NVRAM file.
 * Each stand-in lists its own settings at the top of its file.
 */
package com.vanstone.trans.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class VanstoneInput {
    private static File loadedFile;
    private static long loadedStamp = -1;
    private static Properties loaded = new Properties();

    private VanstoneInput() {
    }

    public static synchronized String get(String key, String def) {
        String v = System.getProperty(key);
        if (v != null) {
            return v.trim();
        }
        String path = System.getProperty("vanstone.input");
        if (path == null || path.isEmpty()) {
            return def;
        }
        File f = new File(path);
        long stamp = f.exists() ? f.lastModified() ^ f.length() : -2;
        if (!f.equals(loadedFile) || stamp != loadedStamp) {
            Properties p = new Properties();
            if (f.exists()) {
                try (InputStream in = new FileInputStream(f)) {
                    p.load(in);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot read " + f + ": " + e, e);
                }
            }
            loaded = p;
            loadedFile = f;
            loadedStamp = stamp;
        }
        v = loaded.getProperty(key);
        return v != null ? v.trim() : def;
    }

    public static int getInt(String key, int def) {
        String v = get(key, null);
        return v == null || v.isEmpty() ? def : Integer.decode(v);
    }

    public static boolean getBoolean(String key, boolean def) {
        String v = get(key, null);
        return v == null || v.isEmpty() ? def : Boolean.parseBoolean(v);
    }

    /** A file setting; a relative path is taken inside the output folder (vanstone.out). */
    public static File outFile(String key, String defName) {
        File f = new File(get(key, defName));
        if (!f.isAbsolute()) {
            f = new File(get("vanstone.out", "target" + File.separator + "vanstone"), f.getPath());
        }
        File parent = f.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return f;
    }
}
