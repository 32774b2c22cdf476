/*
 * Terminal settings fixed when build() runs: the accepted PIN lengths, a dictionary, and whether
 * magnetic stripe is disabled.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import ru.fenvavo.mpos.service.data.dictionary.DictionaryCore;

public class TerminalConfig {
    private final byte[] pinLengthsArray;
    private final DictionaryCore dictionary;
    private final boolean magneticStripeDisabled;

    private TerminalConfig(Builder builder){
        pinLengthsArray = builder.pinLengthsArray;
        dictionary = builder.dictionary;
        magneticStripeDisabled = builder.magneticStripeDisabled;
    }

    public byte[] getPinLengthsArray() {
        return pinLengthsArray;
    }

    public DictionaryCore getDictionaryCore() {
        return dictionary;
    }

    public boolean isMagneticStripeDisabled() {
        return magneticStripeDisabled;
    }

    public static class Builder{
        private byte[] pinLengthsArray;
        private final DictionaryCore dictionary;
        private boolean magneticStripeDisabled;

        /**
         * The dictionary is the only value the Builder requires, and it cannot be replaced
         * afterwards.
         */
        public Builder(DictionaryCore dictionary){
            // The accepted PIN lengths default to 4 and 6 unless pinLengthsArray replaces them;
            // magneticStripeDisabled stays false unless it is set.
            this.pinLengthsArray = new byte[] {4, 6};
            this.dictionary = dictionary;
        }

        public Builder pinLengthsArray(byte[] pinLengthsArray){
            // The array is kept by reference here and in the built config, so later changes the
            // caller makes to it show through.
            this.pinLengthsArray = pinLengthsArray;
            return this;
        }

        public Builder magneticStripeDisabled(boolean magneticStripeDisabled){
            this.magneticStripeDisabled = magneticStripeDisabled;
            return this;
        }

        public TerminalConfig build() {
            return new TerminalConfig(this);
        }
    }
}
