/*
 * Carries no parameters for an erase-keys command; the builder only creates an empty instance, and
 * toString returns a fixed label.
 */
package ru.fenvavo.asinalib.commands.data;

/**
 * EraseKeysCommand data
 */
public class EraseKeysCommandData extends CommandData {

    private EraseKeysCommandData(final Builder builder) {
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
        public EraseKeysCommandData build() {
            // The constructor ignores the builder it receives, so every built instance is
            // equivalent.
            return new EraseKeysCommandData(this);
        }
    }

    @Override
    public String toString() {
        return "Erase keys";
    }
}
