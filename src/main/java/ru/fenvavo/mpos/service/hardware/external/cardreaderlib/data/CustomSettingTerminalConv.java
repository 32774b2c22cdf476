/*
 * Holds terminal settings made through the nested Builder: an offline-mode flag, a flag named
 * isVisaTest23Completed, and Integer times for shutdown and energy-saver modes. The builder's
 * setters return the builder, so calls chain. build() copies the builder's current values into a
 * new object, so one builder can make several instances, and later builder changes do not alter
 * instances already built.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class CustomSettingTerminalConv {

    private boolean isOfflineMode;
    private boolean isVisaTest23Completed;

    /**
     * Integer rather than int, so a time that was never set stays null; unboxing it into an int
     * throws NullPointerException.
     */
    private Integer shutDownModeTime;
    private Integer energySaverModeTime;

    /**
     * Public, so it can also be called directly with a Builder. It reads the builder's private
     * fields, which an enclosing class may do.
     */
    public CustomSettingTerminalConv(Builder builder) {
        isOfflineMode = builder.isOfflineMode;
        isVisaTest23Completed = builder.isVisaTest23Completed;
        shutDownModeTime = builder.shutDownModeTime;
        energySaverModeTime = builder.energySaverModeTime;
    }

    public Integer getEnergySaverModeTime() {
        return energySaverModeTime;
    }

    public boolean isOfflineMode() {
        return isOfflineMode;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public Integer getShutDownModeTime() {
        return shutDownModeTime;
    }

    public static class Builder {

        private Integer shutDownModeTime;
        private Integer energySaverModeTime;

        /**
         * Both flags default to false, so build() with no setter calls gives false flags and null
         * times.
         */
        private boolean isOfflineMode = false;
        private boolean isVisaTest23Completed = false;

        public Builder setEnergySaverModeTime(Integer energySaverModeTime) {
            this.energySaverModeTime = energySaverModeTime;
            return this;
        }

        public Builder setShutDownModeTime(Integer shutDownModeTime) {
            this.shutDownModeTime = shutDownModeTime;
            return this;
        }

        public Builder setOfflineMode(boolean offlineMode) {
            isOfflineMode = offlineMode;
            return this;
        }

        public Builder setVisaTest23Completed(boolean visaTest23Completed) {
            isVisaTest23Completed = visaTest23Completed;
            return this;
        }

        public CustomSettingTerminalConv build() {
            return new CustomSettingTerminalConv(this);
        }
    }


}
