/*
 * Translates key types in both directions between the service's KeyType enum and the card reader
 * library's TerminalKeyType, where the seven constants share names and map one to one. A value
 * with no case throws IllegalArgumentException, so a key type added to one enum needs a case in
 * both methods to convert either way.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;

public class KeyTypeConverter extends NullableConverterDuo<KeyType, TerminalKeyType> {

    @Override
    protected TerminalKeyType convertForward(KeyType from) {
        switch (from) {
            case TMPK:
                return TerminalKeyType.TMPK;
            case TMAK:
                return TerminalKeyType.TMAK;
            case TMDK:
                return TerminalKeyType.TMDK;
            case TDK:
                return TerminalKeyType.TDK;
            case TAK:
                return TerminalKeyType.TAK;
            case TPK:
                return TerminalKeyType.TPK;
            case TLK:
                return TerminalKeyType.TLK;
            default:
                // Reached only by a KeyType constant without a case here; the message does not say
                // which value failed, and convertBackward behaves the same way.
                throw new IllegalArgumentException("Unsupported key type");
        }
    }

    @Override
    protected KeyType convertBackward(TerminalKeyType to) {
        switch (to) {
            case TMPK:
                return KeyType.TMPK;
            case TMDK:
                return KeyType.TMDK;
            case TMAK:
                return KeyType.TMAK;
            case TPK:
                return KeyType.TPK;
            case TAK:
                return KeyType.TAK;
            case TDK:
                return KeyType.TDK;
            case TLK:
                return KeyType.TLK;
            default:
                throw new IllegalArgumentException("Unsupported key type");
        }
    }
}
