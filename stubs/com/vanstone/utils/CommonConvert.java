/*
 * Stand-in for com.vanstone.utils.CommonConvert of the Vanstone (Aisino A90) SDK: string, hex and
 * BCD conversions. Pure conversions, no device input.
 */
package com.vanstone.utils;

import java.nio.charset.StandardCharsets;

public class CommonConvert {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** The string's bytes (UTF-8, the Android default), e.g. for NUL-terminated paths. */
    public static byte[] StringToBytes(String str) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Packs digits/hex letters two to a byte, e.g. "9F1A" gives {0x9F, 0x1A}; an odd length is
     * padded with a leading '0'.
     */
    public static byte[] ascStringToBCD(String asc) {
        if (asc == null) {
            return new byte[0];
        }
        if ((asc.length() & 1) == 1) {
            asc = "0" + asc;
        }
        byte[] res = new byte[asc.length() / 2];
        for (int i = 0; i < res.length; i++) {
            res[i] = (byte) ((nibble(asc.charAt(2 * i)) << 4) | nibble(asc.charAt(2 * i + 1)));
        }
        return res;
    }

    /**
     * Packs into exactly bcdLen bytes, right-aligned: "643" with 2 gives {0x06, 0x43}. A longer
     * string keeps its last bcdLen bytes.
     */
    public static byte[] ascStringToBCD(String asc, int bcdLen) {
        byte[] packed = ascStringToBCD(asc);
        byte[] res = new byte[bcdLen];
        int n = Math.min(bcdLen, packed.length);
        System.arraycopy(packed, packed.length - n, res, bcdLen - n, n);
        return res;
    }

    /** Unpacks each byte into two characters, e.g. {0x12, 0xAB} gives "12AB". */
    public static String bcdToASCString(byte[] bcd) {
        return bytes2HexString(bcd);
    }

    public static String bytes2HexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    public static byte[] hexStringToByte(String hex) {
        return ascStringToBCD(hex);
    }

    private static int nibble(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        // Other characters (e.g. '=' in track data) keep their low nibble, as packed BCD does.
        return c & 0x0F;
    }
}
