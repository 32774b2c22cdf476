// Stand-in for ru.vassaev.core.base.Null (outside helper library): the called members only.
package ru.vassaev.core.base;

public final class Null {

    private Null() {
    }

    /** True when the value is null, or its text is empty. */
    public static boolean equ(Object value) {
        return value == null || value.toString().isEmpty();
    }
}
