/*
 * Holds the parameters of a WriteTik command: the Builder takes every value in its constructor,
 * and build() passes the builder to the private constructor, which copies each value and derives
 * the key length once, exposed through plain getters.
 */
package ru.fenvavo.asinalib.commands.data;

import ru.fenvavo.asinalib.enums.DukptPinKeyEncryptType;
import ru.fenvavo.asinalib.enums.KcvCheckMode;

public class WriteTikCommandData extends CommandData {

    private int groupIndex;
    private DukptPinKeyEncryptType encryptType;
    private String key;
    private String ksn;
    private String KcvCheckBuf;
    private KcvCheckMode kcvCheckMode;
    /**
     * Key length in bytes, counting two key characters per byte; it is computed at construction
     * and not supplied to the Builder.
     */
    private int keyLength;

    private WriteTikCommandData(Builder builder) {
        groupIndex = builder.groupIndex;
        encryptType = builder.encryptType;
        key = builder.key;
        ksn = builder.ksn;
        KcvCheckBuf = builder.KcvCheckBuf;
        kcvCheckMode = builder.kcvCheckMode;
        // Integer division truncates, so a 32-character key gives 16 and a 33-character key also
        // gives 16; a null key throws NullPointerException here, so build() needs a non-null key.
        keyLength = key.length() / 2;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public DukptPinKeyEncryptType getEncryptType() {
        return encryptType;
    }

    public String getKey() {
        return key;
    }

    public String getKsn() {
        return ksn;
    }

    public KcvCheckMode getKcvCheckMode() {
        return kcvCheckMode;
    }

    public String getKcvCheckBuf() {
        return KcvCheckBuf;
    }

    @Override
    public String toString() {
        // Group index, KCV mode and KCV buffer are left out of this text.
        return String.format("Key: %s Ksn: %s EncryptionType: %s", key, ksn, encryptType == null ? "null" : encryptType.name());
    }

    public static class Builder {
        private int groupIndex;
        private DukptPinKeyEncryptType encryptType;
        private String key;
        private String ksn;
        private String KcvCheckBuf;
        private KcvCheckMode kcvCheckMode;

        /**
         * The KCV mode argument comes before the KCV buffer, unlike the field order.
         */
        public Builder(int groupIndex, DukptPinKeyEncryptType encryptType, String key, String ksn, KcvCheckMode kcvCheckMode, String KcvCheckBuf) {
            this.groupIndex = groupIndex;
            this.encryptType = encryptType;
            this.key = key;
            this.ksn = ksn;
            this.KcvCheckBuf = KcvCheckBuf;
            this.kcvCheckMode = kcvCheckMode;
        }

        public WriteTikCommandData build() {
            return new WriteTikCommandData(this);
        }
    }

}
