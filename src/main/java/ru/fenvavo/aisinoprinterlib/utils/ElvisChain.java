package ru.fenvavo.aisinoprinterlib.utils;

import java9.util.function.Function;

/**
 * Null-safe call chain: once a value or function is null, every later step returns null.
 */
public class ElvisChain {

    public static <T> Elvis<T> startElvisChain(T startObject) {
        return new ElvisHelper<>(startObject);
    }

    public interface Elvis<InputType> {
        <OutputType> Elvis<OutputType> next(Function<InputType, OutputType> nextFunction);

        <OutputType> Elvis<OutputType> nextWithDefault(Function<InputType, OutputType> nextFunction, OutputType defaultIfNull);

        InputType get();
    }

    private static class ElvisHelper<InputType> implements Elvis<InputType> {

        private InputType object;

        private ElvisHelper(InputType object) {
            this.object = object;
        }

        /**
         * Если текущий объект или объект, полученный в результате nextFunction, равен null или функция nextFunction вернула null, то дальнейшее выполнение будет безопасно проигнорировано
         *
         * @param nextFunction функция над текущим объектом
         * @param <OutputType> выходной тип функции
         * @return обёртку с новым объектом
         */
        @Override
        public <OutputType> Elvis<OutputType> next(Function<InputType, OutputType> nextFunction) {
            // A null function also ends the chain. A null result is wrapped in a helper, so the
            // next step ends the chain.
            return (object != null && nextFunction != null)
                    ? new ElvisHelper<>(nextFunction.apply(object))
                    : new ElvisFinisher<>();
        }

        /**
         * Если текущий объект равен null, то дальнейшее выполнение будет безопасно проигнорировано
         * В противном случае, если функция nextFunction вернула null, то будет автоматически установлен объект по умолчанию defaultIfNull
         *
         * @param nextFunction функция над текущим объектом
         * @param defaultIfNull объект по умолчанию, который будет выставлен, в случае, если nextFunction вернула null
         * @param <OutputType> выходной тип функции
         * @return обёртку с новым объектом
         */
        @Override
        public <OutputType> Elvis<OutputType> nextWithDefault(Function<InputType, OutputType> nextFunction, OutputType defaultIfNull) {
            // The default replaces only a null result; a null current object still ends the chain,
            // with no default.
            if (object != null && nextFunction != null) {
                OutputType result = nextFunction.apply(object);
                return new ElvisHelper<>(result == null ? defaultIfNull : result);
            } else {
                return new ElvisFinisher<>();
            }
        }

        /**
         * Если цепочка выполнилась, то будет возвращён итоговый объект
         *
         * @return итоговый объект или null, если хотя бы одно действие выполнилось в безопасном режиме
         */
        @Override
        public InputType get() {
            return object;
        }
    }

    /**
     * Выполнение метода транзитом, безопасно
     * Этот класс-обёртка нужен для безопасного отсечения последующих действий
     */
    private static class ElvisFinisher<InputType> implements Elvis<InputType> {

        @Override
        public <OutputType> Elvis<OutputType> next(Function<InputType, OutputType> nextFunction) {
            return new ElvisFinisher<>();
        }

        @Override
        public <OutputType> Elvis<OutputType> nextWithDefault(Function<InputType, OutputType> nextFunction, OutputType defaultIfNull) {
            return new ElvisFinisher<>();
        }

        @Override
        public InputType get() {
            return null;
        }
    }
}
