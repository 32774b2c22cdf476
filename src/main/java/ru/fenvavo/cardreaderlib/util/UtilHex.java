/*
 * Converts hex text to bytes and back, decodes bytes as ASCII, and encodes each character of a
 * string as hex. The encoding gives either four digits per UTF-16 unit or two digits per
 * character. fromHexString is the shared parser: convertHexToString and changeZeroOnSpace both
 * start from it, so its space handling and length rule apply to them too.
 */
package ru.fenvavo.cardreaderlib.util;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

public class UtilHex {
    /**
     * Spaces are removed first, so "0A FF" and "0AFF" give the same two bytes. An empty or
     * all-space string gives an empty array, an odd digit count throws IllegalArgumentException,
     * and a non-hex pair throws NumberFormatException.
     */
    public static byte[] fromHexString(String s) {
        String str = removeSpaces(s);

        if (str.length() == 0)
            return new byte[0];

        if (str.length() % 2 != 0)
            throw new IllegalArgumentException("Input string must contain an even number of characters: " + str);

        final byte result[] = new byte[str.length() / 2];

        final char enc[] = str.toCharArray();

        for (int i = 0; i < enc.length; i += 2) {
            StringBuilder curr = new StringBuilder(2).append(enc[i]).append(enc[i + 1]);
            // parseInt gives 0..255 and the cast keeps the low 8 bits, so "FF" becomes -1 as a
            // byte.
            result[i / 2] = (byte) Integer.parseInt(curr.toString(), 16);
        }

        return result;
    }

    public static String convertHexToString(String hex) {
        byte[] bytes = fromHexString(hex);
        try {
            // Bytes above 0x7F decode as the replacement character; the catch only wraps the
            // checked exception declared for a charset named by string.
            return new String(bytes, "ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String convertHexToString(byte[] bytes) {
        try {
            return new String(bytes, "ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Replaces every 0x00 byte with 0x30 after decoding and keeps all other bytes. Example: "41
     * 00" gives {0x41, 0x30}.
     */
    public static byte[] changeZeroOnSpace(String str) {
        byte[] result = fromHexString(str);
        for (int i = 0; i < result.length; i++) {
            if (result[i] == 0) {
                result[i] = 0x30;
            }
        }
        return result;
    }

    /**
     * Only space characters are stripped; tabs and newlines stay and reach parseInt.
     */
    private static String removeSpaces(final String input) {
        final StringTokenizer tokenizer = new StringTokenizer(input, " ", false);
        final StringBuilder output = new StringBuilder();

        while (tokenizer.hasMoreElements()) {
            output.append(tokenizer.nextElement());
        }

        return output.toString();
    }

    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        StringBuilder tmpBuff = new StringBuilder();
        for (int i = 0; i < hexChars.length; i++) {
            tmpBuff.append(hexChars[i]);
            if (i % 2 == 1) {
                tmpBuff.append(" ");
            }
        }
        return tmpBuff.toString().trim();
    }

    /**
     * Pads each char to four hex digits: 'A' (0x41) gives "0041" and '\n' gives "000A"; chars
     * above 0xFFF need no padding.
     */
    public static String stringToHexFull(String str) {
        StringBuffer hex = new StringBuffer();
        char[] srcArray = str.toCharArray();
        for (int i = 0; i < srcArray.length; i++) {
            if (srcArray[i] <= 0x0f) {
                hex.append("000");
            } else if (srcArray[i] <= 0xff) {
                hex.append("00");
            } else if (srcArray[i] <= 0xfff) {
                hex.append("0");
            }
            hex.append(Integer.toHexString((int) srcArray[i]).toUpperCase());
        }
        return hex.toString();
    }

    /**
     * Pads to two digits only below 0x10, so "A\n" gives "410A"; a char above 0xFF produces three
     * or four digits, so the output is then not two digits per character.
     */
    public static String stringToHexAscii(String str) {
        StringBuffer hex = new StringBuffer();
        char[] array = str.toCharArray();
        for (int i = 0; i < array.length; i++) {
            if (array[i] <= 0x0f) {
                hex.append("0");
            }
            hex.append(Integer.toHexString((int) array[i]).toUpperCase());
        }
        return hex.toString();
    }

}
