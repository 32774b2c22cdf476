/*
 * Hex-encodes bytes at two characters per byte, and compares old and new string values.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.util.Locale;

/**
 * Hex and comparison helpers for strings.
 */
public final class StringUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private StringUtils() {
    }

    /**
     * Upper-case hex of the bytes; null gives null.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0x0F undoes the sign extension of negative bytes, so byte -1 gives "FF"
            // rather than a negative index.
            builder.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return builder.toString();
    }

    public static String toHexStringLowerCase(byte[] bytes) {
        String hex = toHexString(bytes);
        return hex == null ? null : hex.toLowerCase(Locale.US);
    }

    /**
     * True when the new value is given (not null or empty) and differs from the old one.
     */
    public static boolean isStringPresentAndDistinct(String oldValue, String newValue) {
        // A null or empty new value counts as absent. An old null with a new "a" gives true; equal
        // strings give false.
        return newValue != null && !newValue.isEmpty() && !newValue.equals(oldValue);
    }
}
