package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;

/**
 * Controller set-up: message dictionary, allowed PIN lengths, whether an external PIN pad is used.
 */
public class Configuration {
    private DictionaryAisino dictionary;
    private byte[] pinLengthsArray;
    private boolean pinpad;

    private Configuration(Builder builder) {
        this.dictionary = builder.dictionary;
        this.pinLengthsArray = builder.pinLengthsArray;
        this.pinpad = builder.pinpad;
    }

    public byte[] getPinLengthsArray() {
        return pinLengthsArray;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public static class Builder {
        private DictionaryAisino dictionary;
        private byte[] pinLengthsArray;
        private boolean pinpad;

        public Builder() {
        }

        public Builder dictionary(DictionaryAisino dictionary) {
            this.dictionary = dictionary;
            return this;
        }

        public Builder pinLengthsArray(byte[] pinLengthsArray) {
            this.pinLengthsArray = pinLengthsArray;
            return this;
        }

        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
