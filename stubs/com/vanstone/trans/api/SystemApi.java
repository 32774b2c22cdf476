/*
 * Stand-in for com.vanstone.trans.api.SystemApi of the Vanstone (Aisino A90) SDK: system start/exit
 * and the terminal's NVRAM. Only the members the app calls. SystemInit_Api starts the terminal's
 * SDK service (stand-in com.vanstone.appsdk.services.SdkApiServices), as the SDK does.
 *
 * Settings (see VanstoneInput: system property, or the file named by -Dvanstone.input):
 *   vanstone.sdk.service up (default) | down: the SDK service does not come up
 *   vanstone.nvram.file  file holding the NVRAM (default nvram.bin in vanstone.out); what is
 *                        written reads back, also in a later run. Bytes never written read as 0.
 *   vanstone.nvram.size  NVRAM size in bytes (default 65536); reads/writes stop at its end.
 */
package com.vanstone.trans.api;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.RandomAccessFile;

public class SystemApi {
    private static final String SDK_SERVICE = "com.vanstone.appsdk.services.SdkApiServices";

    /** Starts the SDK. Returns 0. */
    public static synchronized int SystemInit_Api(int mode, byte[] appDirBytes, Context context) {
        if (context != null && !"down".equalsIgnoreCase(VanstoneInput.get("vanstone.sdk.service", "up"))) {
            Intent service = new Intent();
            service.setClassName(context, SDK_SERVICE);
            context.startService(service);
        }
        return 0;
    }

    public static synchronized int SystemExit_Api() {
        return 0;
    }

    /**
     * Reads up to len bytes at offset into buf; returns the count read, 0 when nothing can be read
     * (offset outside the NVRAM, len <= 0) and -1 on a file error.
     */
    public static synchronized int readNvRamFile_Api(int offset, byte[] buf, int len) {
        int n = span(offset, len, buf);
        if (n <= 0) {
            return 0;
        }
        try (RandomAccessFile f = new RandomAccessFile(nvramFile(), "rw")) {
            long have = f.length();
            java.util.Arrays.fill(buf, 0, n, (byte) 0);
            if (offset < have) {
                f.seek(offset);
                f.readFully(buf, 0, (int) Math.min(n, have - offset));
            }
            return n;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Writes len bytes of buf at offset; returns the count written (cut at the NVRAM end), 0 when
     * nothing can be written and -1 on a file error.
     */
    public static synchronized int writeNvRamFile_Api(int offset, byte[] buf, int len) {
        int n = span(offset, len, buf);
        if (n <= 0) {
            return 0;
        }
        try (RandomAccessFile f = new RandomAccessFile(nvramFile(), "rw")) {
            f.seek(offset);
            f.write(buf, 0, n);
            f.getFD().sync();
            return n;
        } catch (Exception e) {
            return -1;
        }
    }

    private static int span(int offset, int len, byte[] buf) {
        int size = VanstoneInput.getInt("vanstone.nvram.size", 65536);
        if (buf == null || offset < 0 || len <= 0 || offset >= size) {
            return 0;
        }
        return Math.min(Math.min(len, buf.length), size - offset);
    }

    private static File nvramFile() {
        return VanstoneInput.outFile("vanstone.nvram.file", "nvram.bin");
    }
}
