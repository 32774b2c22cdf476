/*
 * Masks a card number so that only its last four characters stay visible.
 */
package ru.fenvavo.aisinoprinterlib.utils;

public class MaskUtils {

    public static String maskPan(String pan) {
        // Strings shorter than 6 are returned unchanged; "1234567890123456" becomes twelve '*'
        // followed by "3456".
        if (pan.length() < 6) {
            //нам нечего скрывать
            return pan;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getNCharacterString(pan.length() - 4, (byte)'*'));
        stringBuilder.append(pan.substring(pan.length() - 4));

        return stringBuilder.toString();
    }

    /**
     * Builds n copies of one byte, decoded with the platform charset, so it is meant for
     * single-byte ASCII values such as '*'; a negative n throws NegativeArraySizeException.
     */
    public static String getNCharacterString(int n, byte val) {
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++)
            bytes[i] = val;
        return new String(bytes);
    }
}
