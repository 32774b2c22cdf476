/*
 * Holds one key index for a KSN request, fixed when the builder is constructed and copied
 * unchanged into the built object.
 */
package ru.fenvavo.asinalib.commands.data;

/**
 * GetKsnCommand data
 */
public class GetKsnCommandData extends CommandData {
    private final int index;

    private GetKsnCommandData(final Builder builder) {
        this.index = builder.index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        // Any int is accepted, so negative or out-of-range indices pass straight into the output
        // as given, e.g. "Key index: -1".
        return String.format("Key index: %s", index);
    }

    /**
     * Builder
     */
    public static class Builder {
        private final int index;

        /**
         * Builder
         *
         * @param index key index
         */
        public Builder(final int index) {
            this.index = index;
        }

        /**
         * Build instance
         *
         * @return instance
         */
        public GetKsnCommandData build() {
            return new GetKsnCommandData(this);
        }
    }
}
