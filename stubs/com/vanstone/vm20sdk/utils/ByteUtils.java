/*
 * Stand-in for com.vanstone.vm20sdk.utils.ByteUtils of the Vanstone VM20 SDK: C-style buffer
 * helpers (memcpy, memcmp, memset, strcpy, strlen). No device input.
 */
package com.vanstone.vm20sdk.utils;

import java.nio.charset.StandardCharsets;

public class ByteUtils {

    public static void memcpy(byte[] dst, byte[] src, int len) {
        System.arraycopy(src, 0, dst, 0, Math.min(len, Math.min(src.length, dst.length)));
    }

    public static void memcpy(byte[] dst, int dstOffset, byte[] src, int srcOffset, int len) {
        System.arraycopy(src, srcOffset, dst, dstOffset, len);
    }

    /** 0 when the first len bytes are equal, else the difference of the first unequal bytes. */
    public static int memcmp(byte[] a, byte[] b, int len) {
        for (int i = 0; i < len; i++) {
            if (a[i] != b[i]) {
                return (a[i] & 0xFF) - (b[i] & 0xFF);
            }
        }
        return 0;
    }

    public static void memset(byte[] dst, int value, int len) {
        for (int i = 0; i < Math.min(len, dst.length); i++) {
            dst[i] = (byte) value;
        }
    }

    /** Copies the string's ASCII bytes into dst (NUL-terminated when there is room). */
    public static void strcpy(byte[] dst, String src) {
        byte[] b = src == null ? new byte[0] : src.getBytes(StandardCharsets.US_ASCII);
        int n = Math.min(b.length, dst.length);
        System.arraycopy(b, 0, dst, 0, n);
        if (n < dst.length) {
            dst[n] = 0;
        }
    }

    /** Bytes before the first NUL. */
    public static int strlen(byte[] data) {
        int n = 0;
        while (n < data.length && data[n] != 0) {
            n++;
        }
        return n;
    }
}
