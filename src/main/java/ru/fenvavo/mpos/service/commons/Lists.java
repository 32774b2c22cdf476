/*
 * Static factories for mutable ArrayLists, either empty or holding the given items.
 */
package ru.fenvavo.mpos.service.commons;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Short forms for making mutable lists.
 */
public final class Lists {

    private Lists() {
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... items) {
        // Copied into a new ArrayList, so the result can grow, unlike the fixed-size Arrays.asList
        // view.
        return new ArrayList<>(Arrays.asList(items));
    }
}
