/*
 * Holds optional terminal settings: two boolean switches and two mode timeouts. Objects are made
 * through Builder, whose setters chain in any order. build copies the builder's current values, so
 * one builder can produce several instances, and the result has getters only.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

public class CustomSettingTerminal implements Serializable {

    private boolean isOfflineEngine;

    private boolean isVisaTest23Completed;

    /**
     * Time to enter ShutDown mode
     */
    private Integer shutDownModeTime;

    /**
     * Time to enter Energy saver mode
     */
    private Integer energySaverModeTime;

    /**
     * Private, so Builder.build() is the only way to create an instance. The class is Serializable
     * but its Builder is not.
     */
    private CustomSettingTerminal(Builder builder) {
        isOfflineEngine = builder.isOfflineEngine;
        isVisaTest23Completed = builder.isVisaTest23Completed;
        shutDownModeTime = builder.shutDownModeTime;
        energySaverModeTime = builder.energySaverModeTime;
    }

    public boolean isOfflineEngine() {
        return isOfflineEngine;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public Integer getShutDownModeTime() {
        return shutDownModeTime;
    }

    public Integer getEnergySaverModeTime() {
        return energySaverModeTime;
    }

    @SuppressWarnings("unused")
    public static class Builder {

        /**
         * Integer rather than int, so a timeout that is never set stays null and its getter
         * returns null.
         */
        private Integer energySaverModeTime;
        private Integer shutDownModeTime;
        /**
         * Both switches default to false unless their setters are called.
         */
        private boolean isOfflineEngine = false;
        private boolean isVisaTest23Completed = false;

        public Builder setEnergySaverModeTime(Integer energySaverModeTime) {
            this.energySaverModeTime = energySaverModeTime;
            return this;
        }

        public Builder setShutDownModeTime(Integer shutDownModeTime) {
            this.shutDownModeTime = shutDownModeTime;
            return this;
        }

        public Builder setOfflineEngine(boolean isOfflineEngine) {
            this.isOfflineEngine = isOfflineEngine;
            return this;
        }

        public Builder setVisaTest23Completed(boolean isVisaTest23Completed) {
            this.isVisaTest23Completed = isVisaTest23Completed;
            return this;
        }

        public CustomSettingTerminal build() {
            return new CustomSettingTerminal(this);
        }

    }

}
