/*
 * Formats byte arrays as upper-case hexadecimal text, two characters for each byte and in array
 * order, so an empty array gives an empty string.
 */
package ru.fenvavo.mpos.service.hardware.utils;

public class ByteUtils {
    /**
     * Converts bytes to an upper-case hex string, two digits per byte.
     */
    public static String bytesToHex(byte[] in) {
        final byte[] hexChars = new byte[in.length * 2];
        for (int i = 0; i < in.length; i++) {
            // Masking before the shift makes sign extension of negative bytes harmless; for 0xA7,
            // high is 10 and low is 7.
            int high = (in[i] & 0xf0) >> 4 & 0xf;
            // Values 10 to 15 map to 'A' to 'F' and 0 to 9 map to '0' to '9', so 0xA7 becomes
            // "A7".
            hexChars[i * 2] = (byte) (high > 9 ? high - 10 + 'A' : high + '0');
            int low = in[i] & 0xf;
            hexChars[i * 2 + 1] = (byte) (low > 9 ? low - 10 + 'A' : low + '0');
        }
        return new String(hexChars);
    }
}
