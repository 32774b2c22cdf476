/*
 * Carries no parameters for a clear-aids command; the builder only creates an empty instance, and
 * toString returns a fixed label.
 */
package ru.fenvavo.asinalib.commands.data;

/**
 * Data for ClearAids command
 */
public class ClearAidsCommandData extends CommandData {
    private ClearAidsCommandData(final Builder builder) {
    }

    /**
     * Builder
     */
    public static class Builder {
        /**
         * Build instance
         *
         * @return created
         */
        public ClearAidsCommandData build() {
            // The constructor ignores the builder it receives, so every built instance is
            // equivalent.
            return new ClearAidsCommandData(this);
        }
    }

    @Override
    public String toString() {
        return "Clear aids";
    }
}
