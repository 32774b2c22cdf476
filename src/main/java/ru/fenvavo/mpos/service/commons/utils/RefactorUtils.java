/*
 * Helpers that turn a failing getter into null and run chains of functions that stop at null.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java9.util.function.Function;

/**
 * Small helpers for chains of calls that may meet a null or throw.
 */
public final class RefactorUtils {

    private RefactorUtils() {
    }

    /**
     * A getter that may throw.
     */
    public interface ThrowingSupplier<T> {
        T get() throws Exception;
    }

    /**
     * An enum with a code the server uses.
     */
    public interface EnumWithCode<Code> {
        Code getCode();
    }

    /**
     * The getter's value; when it throws, the stack trace is printed and null is returned.
     */
    public static <T> T getOrPrintStackTrace(ThrowingSupplier<T> getter) {
        try {
            return getter.get();
        } catch (Exception e) {
            // Every checked and runtime exception ends here, so the caller cannot tell a thrown
            // exception from a getter that returned null.
            e.printStackTrace();
            return null;
        }
    }

    public static <T> ElvisHelper<T> startElvisChain(T input) {
        return new ElvisHelper<>(input);
    }

    /**
     * Applies functions one after another, stopping (with null) at the first null.
     */
    public static class ElvisHelper<InputType> {
        private final InputType input;

        private ElvisHelper(InputType input) {
            this.input = input;
        }

        public <OutputType> ElvisHelper<OutputType> next(Function<InputType, OutputType> func) {
            // Once the held value is null, later functions are never called.
            // startElvisChain("ab").next(String::length).get() gives 2, while starting from null
            // gives null. A null function also yields null.
            return new ElvisHelper<>(input != null && func != null ? func.apply(input) : null);
        }

        public InputType get() {
            return input;
        }
    }
}
