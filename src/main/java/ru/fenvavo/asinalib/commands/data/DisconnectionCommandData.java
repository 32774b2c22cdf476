/*
 * Carries no parameters for a disconnection command; its builder creates an empty instance, and
 * toString returns a fixed label.
 */
package ru.fenvavo.asinalib.commands.data;

/**
 * Command data for DisconnectionCommand
 */
public class DisconnectionCommandData extends CommandData {
    private DisconnectionCommandData(final Builder builder) {
    }

    /**
     * Builder
     */
    public static class Builder {

        /**
         * Build instance
         *
         * @return ready instance
         */
        public DisconnectionCommandData build() {
            // Every call returns a new instance; the builder passed in is never read.
            return new DisconnectionCommandData(this);
        }
    }

    @Override
    public String toString() {
        return "Disconnecting";
    }
}
