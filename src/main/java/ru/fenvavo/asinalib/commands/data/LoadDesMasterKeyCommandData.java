/*
 * Holds a master key string with its own index, a layer key index and a DES mode for loading a DES
 * master key. The builder constructor receives all four values, and the private constructor copies
 * them into final fields that are read through getters.
 */
package ru.fenvavo.asinalib.commands.data;

/**
 * Data for LoadDesMasterKeyCommand
 */
public class LoadDesMasterKeyCommandData extends CommandData {
    private final int masterKeyIndex;
    private final int desMode;
    private final String masterKey;
    private final int layerKeyIndex;

    private LoadDesMasterKeyCommandData(final Builder builder) {
        this.masterKeyIndex = builder.masterKeyIndex;
        this.desMode = builder.desMode;
        this.masterKey = builder.masterKey;
        this.layerKeyIndex = builder.layerKeyIndex;
    }

    public int getLayerKeyIndex() {
        return layerKeyIndex;
    }

    public String getMasterKey() {
        return masterKey;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    public int getDesMode() {
        return desMode;
    }

    @Override
    public String toString() {
        // Prints only the master key string, leaving both indices and the mode out.
        return String.format("Master key: %s", masterKey);
    }

    /**
     * Builder
     */
    public static class Builder {
        private int masterKeyIndex;
        private int desMode;
        private String masterKey;
        private int layerKeyIndex;

        /**
         * Builder
         *
         * @param masterKey      master key
         * @param masterKeyIndex master key index
         * @param layerKeyIndex  layer key index
         * @param desMode        DES mode
         */
        public Builder(final String masterKey,
                       final int masterKeyIndex,
                       final int layerKeyIndex,
                       final int desMode) {
            // Parameter order is key, master key index, layer key index, DES mode. The three ints
            // are positional, so passing the layer index in the master slot compiles and goes
            // unnoticed.
            this.masterKeyIndex = masterKeyIndex;
            this.desMode = desMode;
            this.masterKey = masterKey;
            this.layerKeyIndex = layerKeyIndex;
        }

        /**
         * Build instance
         *
         * @return instance
         */
        public LoadDesMasterKeyCommandData build() {
            return new LoadDesMasterKeyCommandData(this);
        }
    }
}
