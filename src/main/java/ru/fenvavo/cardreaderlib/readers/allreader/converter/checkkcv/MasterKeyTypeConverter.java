/*
 * Maps the library's master key types onto Aisino's MasterKeyType and rejects every other key
 * type.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv;

import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.KeyType;

public class MasterKeyTypeConverter extends NullableConverter<KeyType, MasterKeyType> {
    @Override
    protected MasterKeyType convertForward(KeyType data) {
        // TMAK, TMPK and TMDK map to AK, PK and DK.
        switch (data) {
            case TMAK:
                return MasterKeyType.AK;

            case TMPK:
                return MasterKeyType.PK;

            case TMDK:
                return MasterKeyType.DK;

            // Session key types such as TAK reach this branch and throw.
            default:
                throw new IllegalArgumentException("Not a master key in converter");
        }
    }
}
