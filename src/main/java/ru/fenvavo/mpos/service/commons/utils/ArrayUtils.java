/*
 * Joins two arrays, and copies a list into a typed array.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Array helpers.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * The items of the first array followed by those of the second.
     */
    public static <T> T[] concat(T[] first, T[] second) {
        // The result takes first's runtime component type, so an item of second that does not fit
        // it throws ArrayStoreException.
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * The list's items in an array of the given array's type.
     */
    public static <T> T[] listToArray(List<? extends T> list, T[] array) {
        // A given array large enough for the list is filled and returned itself.
        return list.toArray(array);
    }
}
