/*
 * Applies a chain of functions to a value and stops at the first null, like a safe-navigation
 * operator. startElvisChain wraps the input in a helper, and each next call applies the function
 * and wraps its result. Once the input or the function is null, the chain switches to a finisher.
 * The finisher ignores every later step and yields null from get.
 */
package ru.fenvavo.cardreaderlib.util;

import java9.util.function.Function;

public class ElvisChain {

    public static <T> Elvis<T> startElvisChain(T input) {
        return new ElvisHelper<>(input);
    }

    public interface Elvis<InputType> {
        <OutputType> Elvis<OutputType> next(Function<InputType, OutputType> nextFunc);

        <OutputType> Elvis<OutputType> nextWithDefault(Function<InputType, OutputType> nextFunc, OutputType defaultValue);

        InputType get();
    }

    /**
     * Holds one unfinished step of the chain; input may still be null when the previous function
     * returned null, and then the next step turns into a finisher.
     */
    private static class ElvisHelper<InputType> implements Elvis<InputType> {
        private InputType input;

        private ElvisHelper(InputType input) {
            this.input = input;
        }

        public <OutputType> Elvis<OutputType> next(Function<InputType, OutputType> nextFunc) {
            if (input != null && nextFunc != null)
                return new ElvisHelper<>(nextFunc.apply(input));
            else
                return new ElvisFinisher<>();
        }

        /**
         * A null result from the function is replaced by defaultValue so the chain keeps going; a
         * null input or function still ends the chain. Example: input "x", a function returning
         * null and default "d" give "d".
         */
        @Override
        public <OutputType> Elvis<OutputType> nextWithDefault(Function<InputType, OutputType> nextFunc, OutputType defaultValue) {
            if (input != null && nextFunc != null) {
                OutputType applied = nextFunc.apply(input);
                return new ElvisHelper<>(applied == null ? defaultValue : applied);
            } else
                return new ElvisFinisher<>();
        }

        @Override
        public InputType get() {
            return input;
        }
    }

    /**
     * Terminal state that carries no value, so every call returns another finisher and get returns
     * null.
     */
    private static class ElvisFinisher<InputType> implements Elvis<InputType> {
        public <OutputType> Elvis<OutputType> next(Function<InputType, OutputType> nextFunc) {
            return new ElvisFinisher<>();
        }

        public <OutputType> Elvis<OutputType> nextWithDefault(Function<InputType, OutputType> nextFunc, OutputType defaultValue) {
            return new ElvisFinisher<>();
        }

        public InputType get() {
            return null;
        }
    }
}
