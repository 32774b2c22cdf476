/*
 * Null and empty checks for strings, plus helpers that pass a value to a consumer only when it is
 * non-null. Other helpers pick the first usable value from several suppliers or values. The
 * supplier helpers use the java9.util function and stream types, and their filtering goes through
 * EmptyUtils.notNull.
 */
package ru.fenvavo.cardreaderlib.util;

import java9.util.function.Consumer;
import java9.util.function.Supplier;
import java9.util.stream.Stream;

import ru.fenvavo.util.spirelib.util.EmptyUtils;

public class EmptyUtil {
    /**
     * Both null and "" give defaultValue; a string of spaces is kept as it is.
     */
    public static String isValueEmpty(String value, String defaultValue) {
        return value == null || value.equals("") ? defaultValue : value;
    }

    public static boolean isStringNotNullAndNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static String nonNullToString(Object o) {
        return o == null ? "null" : o.toString();
    }

    public static boolean isValueNotNullAndNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * The supplier is called twice, once for the check and once for the value, so a supplier whose
     * result changes between calls can deliver null to the consumer.
     */
    public static <T> void setNotNullGotValue(Supplier<T> valueSupplier, final Consumer<T> valueDistributor) {
        if (valueSupplier == null || valueSupplier.get() == null || valueDistributor == null)
            return;

        T gotValue = valueSupplier.get();

        valueDistributor.accept(gotValue);
    }

    @SafeVarargs
    public static <T> T getLastNotNullGotValueOrDefault(T defaultValue, Supplier<T>... suppliers) {
        return Stream.of(suppliers)
                .map(tSupplier -> {
                    if (tSupplier == null)
                        return null;
                    else
                        return tSupplier.get();
                })
                .filter(EmptyUtils::notNull)
                .findFirst()
                .orElseGet(() -> defaultValue);
    }

    @SafeVarargs
    public static <T> T getLastNotNullGotValue(Supplier<T>... suppliers) {
        return getLastNotNullGotValueOrDefault(null, suppliers);
    }

    public static <T> void setIfNotNull(final Consumer<T> valueDistributor, final T value) {
        if (value == null || valueDistributor == null)
            return;

        valueDistributor.accept(value);
    }

    @SafeVarargs
    public static <T> T getLastNotNullValue(T... values) {
        return Stream.of(values)
                .filter(EmptyUtils::notNull)
                .findFirst()
                .orElseGet(() -> null);
    }
}
