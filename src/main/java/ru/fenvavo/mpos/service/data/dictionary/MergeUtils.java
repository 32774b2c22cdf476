/*
 * Returns the new value, or in mergeWithoutRemoving the old one when the new value is null.
 */
package ru.fenvavo.mpos.service.data.dictionary;

public class MergeUtils {

    public static <T> T mergeWithRemoving(T old, T value) {
        return value;
    }

    public static <T> T mergeWithoutRemoving(T old, T value) {
        return value != null
                ? value
                :old;
    }
}
