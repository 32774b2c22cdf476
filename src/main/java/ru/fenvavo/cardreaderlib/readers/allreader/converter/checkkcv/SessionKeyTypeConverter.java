/*
 * Maps the library's session key types onto Aisino's SessionKeyType and rejects every other key
 * type.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv;

import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.KeyType;

public class SessionKeyTypeConverter extends NullableConverter<KeyType, SessionKeyType> {
    @Override
    protected SessionKeyType convertForward(KeyType data) {
        // TAK, TPK and TDK map to AK, PK and DK.
        switch (data) {
            case TAK:
                return SessionKeyType.AK;

            case TPK:
                return SessionKeyType.PK;

            case TDK:
                return SessionKeyType.DK;

            // Master key types such as TMAK reach this branch and throw.
            default:
                throw new IllegalArgumentException("Not a session key in converter");
        }
    }
}
