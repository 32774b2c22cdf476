/*
 * Looks up enum constants by the code they expose through EnumWithCode, and pulls values out of
 * possibly null objects or collections, falling back to a default. Enum lookups scan constants in
 * declaration order and return the first whose code equals the requested one. The three lookup
 * variants differ only in what they return when nothing matches: the first constant, null, or a
 * given default.
 */
package ru.fenvavo.aisinoprinterlib.utils;

import java.util.Arrays;
import java.util.Collection;

import java9.util.function.Function;
import java9.util.stream.StreamSupport;

public class RefactorUtils {
    public static <T extends Enum & EnumWithCode<Code>, Code> T getEnumByCodeWithFirstDefault(
            Class<T> tClass,
            final Code code) {
        // The first declared constant is the fallback; an enum with no constants makes this index
        // throw ArrayIndexOutOfBoundsException.
        T defaultValue = tClass.getEnumConstants()[0];
        return getEnumByCodeWithDefault(defaultValue, code);
    }

    public static <T extends Enum & EnumWithCode<Code>, Code> T getEnumByCodeWithNullDefault(
            Class<T> tClass,
            final Code code) {
        return StreamSupport.stream(Arrays.asList(tClass.getEnumConstants()))
                .filter(value -> value.getCode().equals(code))
                .findFirst()
                .orElse(null);
    }

    public static <T extends Enum & EnumWithCode<Code>, Code> T getEnumByCodeWithDefault(
            T defaultValue,
            final Code code) {
        // Uses getDeclaringClass rather than getClass because a constant with its own body is an
        // anonymous subclass, and getEnumConstants on that subclass returns null.
        Class<T> enumsClass = (Class<T>) defaultValue.getDeclaringClass();
        return StreamSupport.stream(Arrays.asList(enumsClass.getEnumConstants()))
                .filter(value -> value.getCode().equals(code))
                .findFirst()
                .orElse(defaultValue);
    }

    public static <ListElement, Value> Value getFirstNotNullValueFromCollectionOrDefault(
            Collection<ListElement> collection,
            Function<ListElement, Value> valueExtractor,
            Value defaultValue
    ) {
        if (collection == null
                || valueExtractor == null) {
            return defaultValue;
        }
        // Null elements are dropped before extraction and null extracted values after it, so for
        // elements [null, a with null value, b with value 5] the result is 5.
        return StreamSupport.stream(collection)
                .filter(RefactorUtils::notNull)
                .map(valueExtractor)
                .filter(RefactorUtils::notNull)
                .findFirst()
                .orElse(defaultValue);
    }

    public static <Input, Value> Value getValueFromNotNullObjectOrDefault(
            Input value,
            Function<Input, Value> valueExtractor,
            Value defaultValue
    ) {
        Value result = (value != null && valueExtractor != null) ? valueExtractor.apply(value) : defaultValue;
        if (result == null) {
            result = defaultValue;
        }
        return result;
    }

    public static boolean notNull(Object object) {
        return object != null;
    }

    public interface EnumWithCode<Code> {
        Code getCode();
    }
}
