package ru.fenvavo.mpos.service.network.utils;

import java9.util.function.Supplier;

/**
 * Null and emptiness helpers.
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * True when every value is null or an empty string.
     */
    public static boolean isEmpty(Object... values) {
        if (values == null) {
            return true;
        }
        for (Object value : values) {
            if (value != null && !(value instanceof CharSequence && ((CharSequence) value).length() == 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the string is neither null nor empty.
     */
    public static boolean nonNullString(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * The value's toString, or "null".
     */
    public static String nonNullToString(Object value) {
        return value == null ? "null" : value.toString();
    }

    /**
     * The first non-null value the getters give, in order; a getter that fails on a null on its
     * way counts as giving null. Null when none gives a value.
     */
    @SafeVarargs
    public static <T> T getLastNotNullGotValue(Supplier<? extends T>... getters) {
        if (getters == null) {
            return null;
        }
        for (Supplier<? extends T> getter : getters) {
            if (getter == null) {
                continue;
            }
            T value;
            try {
                value = getter.get();
            } catch (NullPointerException e) {
                value = null;
            }
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * As getLastNotNullGotValue, with the default when no getter gives a value.
     */
    @SafeVarargs
    public static <T> T getLastNotNullGotValueOrDefault(T defaultValue, Supplier<? extends T>... getters) {
        T value = getLastNotNullGotValue(getters);
        return value != null ? value : defaultValue;
    }
}
