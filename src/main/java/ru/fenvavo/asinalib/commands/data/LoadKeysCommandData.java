/*
 * Holds the index and value of a PIN key, a MAC key and a data key, plus a master key index and a
 * DES mode, for a combined key-loading command. All eight values are given at once to the builder
 * constructor. The private constructor copies them into fields that only have getters.
 */
package ru.fenvavo.asinalib.commands.data;

/**
 * Data for LoadKeysCommand
 */
public class LoadKeysCommandData extends CommandData {
    private int masterKeyIndex;
    private int pinKeyIndex;
    private int macKeyIndex;
    private int dataKeyIndex;
    private String pinKey;
    private String macKey;
    private String dataKey;
    private int desMode;

    private LoadKeysCommandData(final Builder builder) {
        this.masterKeyIndex = builder.masterKeyIndex;
        this.pinKeyIndex = builder.pinKeyIndex;
        this.macKeyIndex = builder.macKeyIndex;
        this.dataKeyIndex = builder.dataKeyIndex;
        this.pinKey = builder.pinKey;
        this.macKey = builder.macKey;
        this.dataKey = builder.dataKey;
        this.desMode = builder.desMode;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getDataKey() {
        return dataKey;
    }

    public int getDataKeyIndex() {
        return dataKeyIndex;
    }

    public int getMacKeyIndex() {
        return macKeyIndex;
    }

    public String getPinKey() {
        return pinKey;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    public int getPinKeyIndex() {
        return pinKeyIndex;
    }

    public int getDesMode() {
        return desMode;
    }

    @Override
    public String toString() {
        // The output order is MAC, PIN, data key, which differs from the builder's PIN, MAC, data
        // order; the indices and the DES mode are not printed.
        return String.format("Mac key: %s PinKey: %s DataKey: %s", macKey, pinKey,
                dataKey);
    }

    /**
     * Builder
     */
    public static class Builder {
        private String pinKey;
        private String macKey;
        private String dataKey;
        private int masterKeyIndex;
        private int pinKeyIndex;
        private int macKeyIndex;
        private int dataKeyIndex;
        private int desMode;

        /**
         * Builder
         *
         * @param masterKeyIndex master key index
         * @param pinKeyIndex    PIN key index
         * @param macKeyIndex    Mac key index
         * @param dataKeyIndex   Data key index
         * @param pinKey         PIN key
         * @param macKey         Mac key
         * @param dataKey        data key
         * @param desMode        DES mode
         */
        public Builder(final int masterKeyIndex, final int pinKeyIndex, final int macKeyIndex,
                       final int dataKeyIndex,
                       final String pinKey, final String macKey, final String dataKey, final int desMode) {
            // The constructor takes four ints in the order master, PIN, MAC, data index, then the
            // three key strings in the order PIN, MAC, data, and the DES mode last. Every int and
            // every string is positional, so a swap between two of them compiles without error.
            this.pinKey = pinKey;
            this.macKey = macKey;
            this.dataKey = dataKey;
            this.masterKeyIndex = masterKeyIndex;
            this.pinKeyIndex = pinKeyIndex;
            this.macKeyIndex = macKeyIndex;
            this.dataKeyIndex = dataKeyIndex;
            this.desMode = desMode;
        }

        /**
         * Build instance
         *
         * @return instance
         */
        public LoadKeysCommandData build() {
            return new LoadKeysCommandData(this);
        }
    }
}
