package ru.fenvavo.asinalib.commands.data;

/**
 * Clear public keys command data
 */
public class ClearPublicKeysCommandData extends CommandData {

    /**
     * Private constructor
     *
     * @param builder Builder
     */
    private ClearPublicKeysCommandData(final Builder builder) {
    }

    /**
     * Fixed text, since the command carries no parameters.
     */
    @Override
    public String toString() {
        return "Clear public keys";
    }

    /**
     * Builder
     */
    public static class Builder {

        /**
         * Build instance
         *
         * @return created instance
         */
        public ClearPublicKeysCommandData build() {
            // The builder holds no state, so one builder can build any number of equal instances.
            return new ClearPublicKeysCommandData(this);
        }
    }
}
