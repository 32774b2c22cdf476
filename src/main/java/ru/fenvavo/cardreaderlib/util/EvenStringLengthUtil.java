/*
 * Tests whether a string has an even length, treating null as even.
 */
package ru.fenvavo.cardreaderlib.util;

public class EvenStringLengthUtil {
    public static boolean isEven(String stringForCheck) {
        if (stringForCheck == null)
            return true;

        return stringForCheck.length() % 2 == 0;
    }
}
