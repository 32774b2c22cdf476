/*
 * Chooses between an old and a new value: keep old when the new one is null, or always take the
 * new one.
 */
package ru.fenvavo.cardreaderlib.dictionary;

public class MergeUtils {

    public static <T> T mergeWithoutRemoving(T old, T current) {
        return current != null ? current : old;
    }

    public static <T> T mergeWithRemoving(T old, T current) {
        return current;
    }
}
