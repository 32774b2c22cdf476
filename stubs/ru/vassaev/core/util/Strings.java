// Stand-in for ru.vassaev.core.util.Strings (outside string/hex helper library): the called members only.
package ru.vassaev.core.util;

import java.util.ArrayList;
import java.util.List;

public final class Strings {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Strings() {
    }

    /** Text of a value; null stays null. */
    public static String getString(Object value) {
        return value == null ? null : value.toString();
    }

    /** Pads on the left with ch up to len characters; a longer value is cut to its last len characters. */
    public static String lpad(String value, int len, char ch) {
        if (value == null) value = "";
        if (value.length() >= len) return value.substring(value.length() - len);
        StringBuilder sb = new StringBuilder(len);
        for (int i = value.length(); i < len; i++) sb.append(ch);
        return sb.append(value).toString();
    }

    /** Pads on the right with ch up to len characters; a longer value is cut to its first len characters. */
    public static String rpad(String value, int len, char ch) {
        if (value == null) value = "";
        if (value.length() >= len) return value.substring(0, len);
        StringBuilder sb = new StringBuilder(len).append(value);
        for (int i = value.length(); i < len; i++) sb.append(ch);
        return sb.toString();
    }

    /** Hex text (upper or lower case, even length) to bytes; null stays null. */
    public static byte[] parseHexStr2Byte(String hex) {
        if (hex == null) return null;
        int n = hex.length() / 2;
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** Bytes to upper-case hex text; null stays null. */
    public static String toHexString(byte[] data) {
        if (data == null) return null;
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = HEX[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }

    /** Splits a line at any of the given separator characters, dropping empty parts and trimming the rest. */
    public static String[] parseXVSLine(String line, char... separators) {
        List<String> parts = new ArrayList<>();
        if (line != null) {
            StringBuilder cur = new StringBuilder();
            for (char c : line.toCharArray()) {
                boolean sep = false;
                for (char s : separators) {
                    if (c == s) {
                        sep = true;
                        break;
                    }
                }
                if (sep) {
                    add(parts, cur);
                } else {
                    cur.append(c);
                }
            }
            add(parts, cur);
        }
        return parts.toArray(new String[0]);
    }

    private static void add(List<String> parts, StringBuilder cur) {
        String s = cur.toString().trim();
        if (!s.isEmpty()) parts.add(s);
        cur.setLength(0);
    }
}
