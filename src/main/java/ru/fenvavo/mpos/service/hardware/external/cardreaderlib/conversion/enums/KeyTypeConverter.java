/*
 * Converts the key type enum from the checkkcv operation package into the library's KeyType. It
 * supplies only convertForward to its NullableConverter base.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.KeyType;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.KeyTypeConv;

public class KeyTypeConverter extends NullableConverter<KeyTypeConv, KeyType> {
    @Override
    protected KeyType convertForward(KeyTypeConv key) {
        switch (key) {
            case TAK:
                return KeyType.TAK;
            case TDK:
                return KeyType.TDK;
            case TPK:
                return KeyType.TPK;
            case TMAK:
                return KeyType.TMAK;
            case TMDK:
                return KeyType.TMDK;
            case TMPK:
                return KeyType.TMPK;
            default:
                // Unlike the other converters here, this one has no fallback constant. A value
                // without a case throws IllegalArgumentException, so any new KeyTypeConv constant
                // needs a case here.
                throw new IllegalArgumentException("Wrong key type");
        }
    }
}
