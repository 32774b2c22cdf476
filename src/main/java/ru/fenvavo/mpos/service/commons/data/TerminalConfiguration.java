/*
 * Immutable terminal settings, assembled through the nested Builder: two timing values, flags for
 * offline reader mode, the Visa test 23 marker and disabled magnetic stripe, plus a byte array of
 * PIN lengths. The Builder defaults are shutDownModeTime 0xFE, energySaverModeTime 45, a PIN
 * length array holding the single byte 4, and every flag false.
 */
package ru.fenvavo.mpos.service.commons.data;

public class TerminalConfiguration {

    private final Integer shutDownModeTime;
    private final Integer energySaverModeTime;
    private final boolean offlineReaderMode;
    private final boolean isVisaTest23Completed;
    /**
     * The array is stored and returned by reference. Changing the returned array, or the array
     * passed to the builder, changes this configuration.
     */
    private final byte[] pinLengthsArray;
    private final boolean magneticStripeDisabled;

    private TerminalConfiguration(Builder builder) {
        shutDownModeTime = builder.shutDownModeTime;
        energySaverModeTime = builder.energySaverModeTime;
        offlineReaderMode = builder.offlineReaderMode;
        isVisaTest23Completed = builder.visaTest23Completed;
        pinLengthsArray = builder.pinLengthsArray;
        magneticStripeDisabled = builder.magneticStripeDisabled;
    }

    public Integer getShutDownModeTime() {
        return shutDownModeTime;
    }

    public Integer getEnergySaverModeTime() {
        return energySaverModeTime;
    }

    public boolean isOfflineReaderMode() {
        return offlineReaderMode;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public byte[] getPinLengthsArray() {
        return pinLengthsArray;
    }

    public boolean isMagneticStripeDisabled() {
        return magneticStripeDisabled;
    }

    public static class Builder {

        private boolean magneticStripeDisabled;
        /**
         * Boxed Integer values, so passing null through the setter leaves the getter returning
         * null.
         */
        private Integer shutDownModeTime = 0xFE;
        private Integer energySaverModeTime = 45;
        private boolean offlineReaderMode = false;
        private boolean visaTest23Completed = false;
        /**
         * Each Builder allocates its own default array, so separate builders do not share it.
         * Configurations built from the same builder do share it.
         */
        private byte[] pinLengthsArray = new byte[]{0x04};

        public Builder shutDownModeTime(Integer shutDownModeTime) {
            this.shutDownModeTime = shutDownModeTime;
            return this;
        }

        public Builder energySaverModeTime(Integer energySaverModeTime) {
            this.energySaverModeTime = energySaverModeTime;
            return this;
        }

        public Builder offlineReaderMode(boolean offlineReaderMode) {
            this.offlineReaderMode = offlineReaderMode;
            return this;
        }

        public Builder visaTest23Completed(boolean visaTest23Completed) {
            this.visaTest23Completed = visaTest23Completed;
            return this;
        }

        public Builder pinLengthsArray(byte[] pinLengthsArray) {
            this.pinLengthsArray = pinLengthsArray;
            return this;
        }

        public Builder magneticStripeDisabled(boolean magneticStripeDisabled) {
            this.magneticStripeDisabled = magneticStripeDisabled;
            return this;
        }

        /**
         * Every call creates a new instance from the builder's current field values.
         */
        public TerminalConfiguration build() {
            return new TerminalConfiguration(this);
        }
    }
}
