/*
 * Holds the MAC address and timeout for a connection command, filled through a fluent builder
 * whose setters each return the same builder for chaining.
 */
package ru.fenvavo.asinalib.commands.data;

/**
 * Data for ConnectionCommand
 */
public class ConnectionCommandData extends CommandData {
    private String macAddress;
    private int timeout;

    private ConnectionCommandData(final Builder builder) {
        this.macAddress = builder.macAddress;
        this.timeout = builder.timeout;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return String.format("Mac address: %s Timeout: %s", macAddress, timeout);
    }

    /**
     * Builder
     */
    public static class Builder {
        /**
         * Builder fields that are never set reach the built object as null for the address and 0
         * for the timeout, since build performs no checks.
         */
        private String macAddress;
        private int timeout;

        /**
         * MacAdress set
         *
         * @param macAddress mac address
         * @return builder
         */
        public Builder macAdress(final String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        /**
         * Timeout set
         *
         * @param timeout timeout
         * @return builder
         */
        public Builder timeout(final int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Build instance
         *
         * @return instance
         */
        public ConnectionCommandData build() {
            // Each call creates a new instance from the builder's current values, so one builder
            // can produce several objects.
            return new ConnectionCommandData(this);
        }
    }
}
