/*
 * Left-pads a string with zeros up to a given length. For example, addZero("3e8", 8) gives
 * "000003e8"; a value already that long or longer comes back unchanged.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.common;

public class StringFormater {
    public static String addZero(String value, int length) {
        StringBuilder stringBuilder = new StringBuilder(value);
        StringBuilder result = new StringBuilder(stringBuilder.toString());
        if (stringBuilder.length() < length) {
            for (int i = 0; i < length - stringBuilder.length(); i++) {
                result.insert(0, "0");
            }
        }
        return result.toString();
    }
}
