/*
 * Immutable input for the DES data key write. Four values are fixed in the Builder constructor and
 * the pinpad flag is optional. build copies them into final fields through the private
 * constructor, so a Builder is the only way to create one.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class LoadDesDataKeyCommandData extends CommandData {
    private final int dataKeyIndex;
    private final String dataKey;
    private final int desMode;
    private final int masterKeyIndex;
    /**
     * True sends WriteDesDataKeyCommand down the external pinpad route, and false sends it down
     * the built-in PED route.
     */
    private final boolean pinpad;

    private LoadDesDataKeyCommandData(Builder builder) {
        this.dataKeyIndex = builder.dataKeyIndex;
        this.dataKey = builder.dataKey;
        this.desMode = builder.desMode;
        this.masterKeyIndex = builder.masterKeyIndex;
        this.pinpad = builder.pinpad;
    }

    public boolean isPinpad() {
        return pinpad;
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
        return String.format("Data key: %s", dataKey);
    }

    public static class Builder {
        private int dataKeyIndex;
        private String dataKey;
        private int desMode;
        private int masterKeyIndex;
        private boolean pinpad;

        /**
         * The argument order is dataKey, dataKeyIndex, masterKeyIndex, desMode. The three ints are
         * not checked, so swapped indexes still compile and are passed to the write call
         * unchanged.
         */
        public Builder(String dataKey, int dataKeyIndex, int masterKeyIndex,
                       int desMode) {
            this.dataKeyIndex = dataKeyIndex;
            this.desMode = desMode;
            this.dataKey = dataKey;
            this.masterKeyIndex = masterKeyIndex;
        }

        /**
         * If this is never called, pinpad keeps Java's default of false, which selects the PED
         * route.
         */
        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public LoadDesDataKeyCommandData build() {
            return new LoadDesDataKeyCommandData(this);
        }
    }
}
