/*
 * Builds key-loading strings by placing a key and its check value between fixed hex prefixes and a
 * fixed suffix; the two methods differ only in their prefix.
 */
package ru.fenvavo.cardreaderlib.readers.roam.util;

public class CreateObjects {

    static public String createTpk(String textKey, String checkValueKey) {
        // A null or empty key gives null instead of a string.
        if (textKey == null || "".equals(textKey)) {
            return null;
        }

        // Only null is replaced by the fixed default; an empty check value is kept as is.
        if (checkValueKey == null) {
            checkValueKey = "00000000";
        }

        return "FF870101002800010101000000000001010100000000" + textKey + checkValueKey + "0000000000";
    }

    static public String createTmk(String textKey, String checkValueKey) {
        if (textKey == null || "".equals(textKey)) {
            return null;
        }

        if (checkValueKey == null) {
            checkValueKey = "00000000";
        }

        return "FF870103002800010101000000000001010100000000" + textKey + checkValueKey + "0000000000";
    }
}
