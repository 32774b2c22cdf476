/*
 * Describes terminal capabilities, built once through the nested Builder. The Builder's
 * constructor requires the reader dictionary, while the other values are optional. build copies
 * the Builder's values into final fields, and the outer class exposes only getters.
 */
package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;

/**
 * Перечисление поддерживаемых терминалом методов, режимов, технологий.
 */
public class TerminalConfig {

    private final boolean pinpad;

    /**
     * Поддерживаемые типы бесконтактных карт. Можно посмотреть все {@link DictionaryReaders}.
     */
    private final DictionaryReaders dictionary;

    /**
     * Поддерживаемые типы длин PIN-кода.
     */
    private final byte[] pinLengthsArray;

    /**
     * Магнитная лента отключена.
     */
    private final boolean magneticStripeDisabled;

    /**
     * @param builder Построитель с параметрами терминала.
     */
    private TerminalConfig(Builder builder) {
        this.magneticStripeDisabled = builder.magneticStripeDisabled;
        this.pinLengthsArray = builder.pinLengthsArray;
        this.dictionary = builder.dictionary;
        this.pinpad = builder.pinpad;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public DictionaryReaders getDictionary() {
        return dictionary;
    }

    /**
     * Returns the same array object the Builder held. Writing into it changes this configuration
     * and any other configuration built from the same Builder.
     */
    public byte[] getPinLengthsArray() {
        return pinLengthsArray;
    }

    public boolean isMagneticStripeDisabled() {
        return magneticStripeDisabled;
    }

    public static class Builder {

        private final DictionaryReaders dictionary;
        /**
         * The default when pinLengthsArray is never called holds lengths 4 and 6. Passing null
         * replaces the default with null.
         */
        private byte[] pinLengthsArray = {4, 6};
        /**
         * Both flags default to false when their setters are not called.
         */
        private boolean magneticStripeDisabled;
        private boolean pinpad;

        /**
         * The dictionary is final in the Builder, so it can be set only here; null is accepted
         * unchanged.
         */
        public Builder(DictionaryReaders dictionary) {
            this.dictionary = dictionary;
        }

        public Builder pinLengthsArray(byte[] pinLengthsArray) {
            this.pinLengthsArray = pinLengthsArray;
            return this;
        }

        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public Builder magneticStripeDisabled(boolean magneticStripeDisabled) {
            this.magneticStripeDisabled = magneticStripeDisabled;
            return this;
        }

        public TerminalConfig build() {
            return new TerminalConfig(this);
        }

    }
}
