package ru.fenvavo.asinalib.utils;

import java.util.Arrays;

/**
 * Byte helpers of the reader library.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The first length bytes of the buffer (all of it when shorter). */
    public static byte[] cutByteArray(byte[] buffer, int length) {
        return Arrays.copyOf(buffer, Math.max(0, Math.min(length, buffer.length)));
    }

    /** Hex digits (a tag number such as "9F02") as an int. */
    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** Hex of the text's ASCII bytes, e.g. "AB" gives "4142". */
    public static String stringToHexAscii(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            sb.append(String.format("%02X", (int) c & 0xFF));
        }
        return sb.toString();
    }

    /** The smallest value of the array (unsigned). */
    public static byte findMinInByteArray(byte[] values) {
        int min = 0xFF;
        for (byte v : values) {
            min = Math.min(min, v & 0xFF);
        }
        return (byte) min;
    }

    /** The largest value of the array (unsigned). */
    public static byte findMaxInByteArray(byte[] values) {
        int max = 0;
        for (byte v : values) {
            max = Math.max(max, v & 0xFF);
        }
        return (byte) max;
    }
}
