/*
 * Maps a TerminalKey to a KeyData by copying the value and check value and translating the key
 * type into the KeyType enum. Only the forward direction is supplied here on top of
 * NullableConverter.
 */
package ru.fenvavo.mpos.service.hardware.data;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;

public class TerminalKeyConverter extends NullableConverter<TerminalKey, KeyData> {

    @Override
    protected KeyData convertForward(TerminalKey key) {
        return new KeyData(key.getValue(),
                key.getKcv(),
                convertKeyType(key.getKeyType()));
    }

    /**
     * Session and layer types keep their names, but master types are spelled differently, for
     * example TAMK becomes TMAK. A null type makes the switch throw NullPointerException.
     */
    private KeyType convertKeyType(TerminalKey.TerminalKeyType type) {
        switch (type) {
            case TPK:
                return KeyType.TPK;
            case TDK:
                return KeyType.TDK;
            case TAK:
                return KeyType.TAK;
            case TLK:
                return KeyType.TLK;
            case TAMK:
                return KeyType.TMAK;
            case TDMK:
                return KeyType.TMDK;
            case TPMK:
                return KeyType.TMPK;
        }
        // Reached only by a TerminalKeyType constant that has no case above.
        throw new IllegalArgumentException("wrong keyType!");
    }

}
