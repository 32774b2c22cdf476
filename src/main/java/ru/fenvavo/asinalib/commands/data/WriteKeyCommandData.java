/*
 * Holds a key string, its length, key-check settings and source and destination key types for a
 * write-key command. The builder constructor receives all six values at once, and the private
 * constructor copies them into fields that only have getters.
 */
package ru.fenvavo.asinalib.commands.data;

import ru.fenvavo.asinalib.enums.KcvCheckMode;
import ru.fenvavo.asinalib.enums.Key;

/**
 * Data for WriteKeyCommand
 */
public class WriteKeyCommandData extends CommandData {
    private int keyLength;
    private String kcvCheckBuf;
    private KcvCheckMode kcvCheckMode;
    private Key srcKeyType;
    private Key dstKeyType;
    private String key;

    private WriteKeyCommandData(final Builder builder) {
        this.keyLength = builder.keyLength;
        this.kcvCheckBuf = builder.kcvCheckBuf;
        this.kcvCheckMode = builder.kcvCheckMode;
        this.srcKeyType = builder.srcKeyType;
        this.dstKeyType = builder.dstKeyType;
        this.key = builder.key;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public KcvCheckMode getKcvCheckMode() {
        return kcvCheckMode;
    }

    public String getKcvCheckBuf() {
        return kcvCheckBuf;
    }

    public Key getSrcKeyType() {
        return srcKeyType;
    }

    public Key getDstKeyType() {
        return dstKeyType;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Key types print by name, or as "null" when missing. The check mode and check buffer are
        // not shown, and keyLength is printed as given without being compared to the key string.
        return String.format("Key: %s Key length: %s Source key: %s Destination key: %s", key, keyLength, srcKeyType == null ? "null" : srcKeyType.name(),
                dstKeyType == null ? "null" : dstKeyType.name());
    }

    /**
     * Builder
     */
    public static class Builder {
        private int keyLength;
        private String kcvCheckBuf;
        private KcvCheckMode kcvCheckMode;
        private Key srcKeyType;
        private Key dstKeyType;
        private String key;

        /**
         * Builder
         *
         * @param key          key
         * @param kcvCheckMode kcv check mode
         * @param kcvCheckBuf  kcv check buffer
         * @param srcKeyType   source key type
         * @param dstKeyType   destination key type
         * @param keyLength    key length
         */
        public Builder(final String key, final KcvCheckMode kcvCheckMode, final String kcvCheckBuf, final Key srcKeyType,
                       final Key dstKeyType, final int keyLength) {
            // The order is key, check mode, check buffer, source type, destination type, length.
            // Source and destination are both Key, so swapping them compiles and stores each type
            // in the other field.
            this.keyLength = keyLength;
            this.kcvCheckBuf = kcvCheckBuf;
            this.kcvCheckMode = kcvCheckMode;
            this.srcKeyType = srcKeyType;
            this.dstKeyType = dstKeyType;
            this.key = key;
        }

        /**
         * Build instance
         *
         * @return instance
         */
        public WriteKeyCommandData build() {
            return new WriteKeyCommandData(this);
        }
    }
}
