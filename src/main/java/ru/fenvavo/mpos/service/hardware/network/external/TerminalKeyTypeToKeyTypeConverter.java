/*
 * Maps network key types onto the hardware KeyType enum, one to one for the four known types.
 */
package ru.fenvavo.mpos.service.hardware.network.external;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;

public class TerminalKeyTypeToKeyTypeConverter extends NullableConverter<TerminalKeyType, KeyType> {
    @Override
    protected KeyType convertForward(TerminalKeyType elem) {
        switch (elem){
            case Tak:
                    return KeyType.TAK;
            case Tdk:
                return KeyType.TDK;
            case Tmp:
                // Tmp is the one type whose name differs on the target side: TMPK.
                return KeyType.TMPK;
            case Tpk:
                return KeyType.TPK;
            // Unknown, or any type added later without a case here, throws
            // IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Wrong keyType!");
        }
    }
}
