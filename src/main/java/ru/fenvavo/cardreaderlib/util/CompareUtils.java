/*
 * Small comparison helpers: enum membership by identity, a test for a string made only of '0'
 * digits, and null-aware equality.
 */
package ru.fenvavo.cardreaderlib.util;

public class CompareUtils {
    /**
     * Identity comparison is enough because each enum constant is a single instance; an empty list
     * gives false.
     */
    public static boolean compareOrEnum(Enum enum1, Enum... enums) {
        for (Enum enum2 : enums) {
            if (enum1 == enum2)
                return true;
        }

        return false;
    }

    /**
     * An empty string also passes, since the loop has nothing to reject; the bytes come from the
     * platform default charset.
     */
    public static boolean isFullZeroStringOrNull(String str) {
        if (str == null)
            return true;

        for (byte aByte : str.getBytes()) {
            if (aByte != '0') {
                return false;
            }
        }

        return true;
    }

    public static boolean withNullEquals(Object value1, Object value2) {
        return value1 == null
                ? value2 == null :
                value1.equals(value2);
    }
}
