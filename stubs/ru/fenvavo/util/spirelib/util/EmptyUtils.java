// Stand-in for ru.fenvavo.util.spirelib.util.EmptyUtils (Spire reader SDK helper): the called members only.
package ru.fenvavo.util.spirelib.util;

public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean notNull(Object value) {
        return value != null;
    }
}
