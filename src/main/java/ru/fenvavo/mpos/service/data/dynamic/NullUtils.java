/*
 * Returns defaultValue when value is null and value otherwise; defaultValue may itself be null.
 */
package ru.fenvavo.mpos.service.data.dynamic;

public class NullUtils {

    public static <T> T getDefaultIfNull(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

}
