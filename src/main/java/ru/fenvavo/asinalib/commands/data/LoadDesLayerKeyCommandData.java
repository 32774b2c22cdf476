/*
 * Holds a layer key string, its index and a DES mode for loading a DES layer key, passed from the
 * builder constructor into the built object.
 */
package ru.fenvavo.asinalib.commands.data;

public class LoadDesLayerKeyCommandData extends CommandData {
    private int layerKeyIndex;
    private int desMode;
    private String layerKey;

    private LoadDesLayerKeyCommandData(final Builder builder) {
        this.layerKeyIndex = builder.layerKeyIndex;
        this.desMode = builder.desMode;
        this.layerKey = builder.layerKey;
    }

    public String getLayerKey() {
        return layerKey;
    }

    public int getLayerKeyIndex() {
        return layerKeyIndex;
    }

    public int getDesMode() {
        return desMode;
    }

    @Override
    public String toString() {
        // Only the layer key string appears in the output; the index and the mode are omitted.
        return String.format("Master key: %s", layerKey);
    }

    /**
     * Builder
     */
    public static class Builder {
        private int layerKeyIndex;
        private int desMode;
        private String layerKey;

        /**
         * Builder
         *
         * @param layerKey      layer key
         * @param layerKeyIndex layer key index
         * @param desMode       DES mode
         */
        public Builder(final String layerKey, final int layerKeyIndex, final int desMode) {
            // Arguments arrive in the order key, layer key index, DES mode. The two int parameters
            // are positional, so swapping them still compiles and stores the wrong values.
            this.layerKeyIndex = layerKeyIndex;
            this.desMode = desMode;
            this.layerKey = layerKey;
        }

        /**
         * Build instance
         *
         * @return instance
         */
        public LoadDesLayerKeyCommandData build() {
            return new LoadDesLayerKeyCommandData(this);
        }
    }
}
