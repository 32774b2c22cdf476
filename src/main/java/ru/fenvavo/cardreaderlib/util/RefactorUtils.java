/*
 * Null-safe helpers for several tasks: passing supplier values to setters or consumers, falling
 * back to defaults, lazily initialising a shared field, and running a simple null-propagating
 * chain. Getters are called once for the null test and again for the value, so they should return
 * the same value each time.
 */
package ru.fenvavo.cardreaderlib.util;

import java.util.Map;

import java9.util.function.Consumer;
import java9.util.function.Function;
import java9.util.function.Supplier;

public class RefactorUtils {
    /**
     * value.get() is called up to three times; then must be non-null whenever a value is present.
     */
    public static <T> void runIfNotNullGet(Consumer<T> then, Supplier<T> value) {
        if (value == null || value.get() == null)
            return;

        then.accept(value.get());
    }

    /**
     * Double-checked initialisation: the unlocked check skips the lock once the field is set, and
     * the second check inside the lock stops two threads from both running actionForInit. The lock
     * is the class object of ru.fenvavo.aisino_a90lib.utils.RefactorUtils, so all callers share
     * one monitor.
     */
    public static <T> T getAsSingleton(Supplier<T> fieldWithValue, Runnable actionForInit) {
        if (fieldWithValue.get() == null) {
            synchronized (ru.fenvavo.aisino_a90lib.utils.RefactorUtils.class) {
                if (fieldWithValue.get() == null)
                    actionForInit.run();
            }
        }
        return fieldWithValue.get();
    }

    /**
     * The cast to V is unchecked, so a value of the wrong type fails only where the caller uses
     * the result; a null map gives a null supplier rather than one that returns null.
     */
    public static <K, V> Supplier<V> getGetterFromMap(Map<K, ?> map, K key) {
        return map == null ? null : () -> (V) map.get(key);
    }

    @SuppressWarnings("unused")
    public static <T> void setIfNotNullGetOrDefault(Function<T, ?> setter, Supplier<T> getter, T defaultValue) {
        if (setter == null)
            return;

        if (getter != null && getter.get() != null)
            setter.apply(getter.get());
        else
            setter.apply(defaultValue);
    }

    public static <T> void setIfNotNullGet(Function<T, ?> setter, Supplier<T> getter) {
        if (setter == null)
            return;

        if (getter != null && getter.get() != null)
            setter.apply(getter.get());
    }

    @SuppressWarnings("unused")
    public static <T> T getValueOrDefault(Supplier<T> getter, T defaultValue) {
        if (getter != null && getter.get() != null)
            return getter.get();
        else
            return defaultValue;
    }

    public static <T> ElvisHelper<T> startElvisChain(T input) {
        return new ElvisHelper<>(input);
    }

    @SuppressWarnings("unused")
    public interface EnumWithCode<Code> {
        Code getCode();
    }

    /**
     * Unlike ElvisChain, a null input or function just passes null along, so every later next also
     * holds null and get returns null.
     */
    public static class ElvisHelper<InputType> {
        private InputType input;

        private ElvisHelper(InputType input) {
            this.input = input;
        }

        public <OutputType> ElvisHelper<OutputType> next(Function<InputType, OutputType> func) {
            return new ElvisHelper<>(input != null && func != null ? func.apply(input) : null);
        }

        public InputType get() {
            return input;
        }
    }

    @SuppressWarnings("unused")
    public static <Input, Output> Output collapseInputFunction(Input input, Function<Input, Output> inputFunction) {
        return inputFunction.apply(input);
    }

    /**
     * The consumer is touched only when value is non-null.
     */
    public static <T> void doIfNotNull(T value, Consumer<T> consumer) {
        if (value != null)
            consumer.accept(value);
    }
}
