/*
 * Maps each websocket KeyType constant to the KeyTypeConv constant of the same name, one case per
 * value.
 */
package ru.fenvavo.mpos.service.internal.smartpos.checkkcv;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.KeyTypeConv;
import ru.fenvavo.mpos.service.websockets.kcv.KeyType;

public class KeyTypeConverter extends NullableConverter<KeyType, KeyTypeConv> {

    @Override
    protected KeyTypeConv convertForward(KeyType keyType) {
        // A null keyType reaching this switch throws NullPointerException.
        switch (keyType) {
            case TAK:
                return KeyTypeConv.TAK;
            case TDK:
                return KeyTypeConv.TDK;
            case TPK:
                return KeyTypeConv.TPK;
            case TMAK:
                return KeyTypeConv.TMAK;
            case TMDK:
                return KeyTypeConv.TMDK;
            case TMPK:
                return KeyTypeConv.TMPK;
            // A KeyType constant with no case above, for example one added to the enum without
            // updating this switch, fails here instead of mapping to a default.
            default:
                throw new IllegalArgumentException("Wrong key type");
        }
    }
}
