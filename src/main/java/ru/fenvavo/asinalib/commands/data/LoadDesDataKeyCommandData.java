/*
 * Holds a data key string with its own index, a master key index and a DES mode for loading a DES
 * data key. All four values come from the builder constructor and are read back through getters.
 */
package ru.fenvavo.asinalib.commands.data;

public class LoadDesDataKeyCommandData extends CommandData {
    private int dataKeyIndex;
    private String dataKey;
    private int desMode;
    private int masterKeyIndex;

    private LoadDesDataKeyCommandData(final Builder builder) {
        this.dataKeyIndex = builder.dataKeyIndex;
        this.dataKey = builder.dataKey;
        this.desMode = builder.desMode;
        this.masterKeyIndex = builder.masterKeyIndex;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    public String getDataKey() {
        return dataKey;
    }

    public int getDataKeyIndex() {
        return dataKeyIndex;
    }

    public int getDesMode() {
        return desMode;
    }

    @Override
    public String toString() {
        // Only the key string is printed; the indices and the mode are left out.
        return String.format("Data key: %s", dataKey);
    }

    /**
     * Builder
     */
    public static class Builder {
        private int dataKeyIndex;
        private int desMode;
        private String dataKey;
        private int masterKeyIndex;

        /**
         * Builder
         *
         * @param dataKey        data key
         * @param dataKeyIndex   data key index
         * @param masterKeyIndex master key index
         * @param desMode        DES mode
         */
        public Builder(final String dataKey, final int dataKeyIndex, final int masterKeyIndex, final int desMode) {
            // Arguments arrive in the order key, data key index, master key index, DES mode. The
            // three ints are positional, so swapping two of them compiles but stores the wrong
            // values.
            this.dataKeyIndex = dataKeyIndex;
            this.desMode = desMode;
            this.dataKey = dataKey;
            this.masterKeyIndex = masterKeyIndex;
        }

        /**
         * Build instance
         *
         * @return instance
         */
        public LoadDesDataKeyCommandData build() {
            return new LoadDesDataKeyCommandData(this);
        }
    }
}
