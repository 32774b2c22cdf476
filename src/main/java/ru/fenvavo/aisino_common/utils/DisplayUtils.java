/*
 * Offers a static toString that accepts null, for log text; the private constructor prevents
 * instances.
 */
package ru.fenvavo.aisino_common.utils;

/**
 * Text helpers for log lines of command data.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The object's text, or "null" for null. */
    public static String nullString(Object value) {
        return value == null ? "null" : value.toString();
    }
}
