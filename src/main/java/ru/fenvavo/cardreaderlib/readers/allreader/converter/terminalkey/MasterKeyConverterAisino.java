/*
 * Converts a TerminalKeyData holding a terminal master key into an Aisino MasterKeyDto. Key and
 * KCV are wrapped in a KeyData, and the key type is mapped from TMDK, TMPK or TMAK to
 * MasterKeyType DK, PK or AK.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey;

import ru.fenvavo.aisino_common.data.KeyData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;

public class MasterKeyConverterAisino extends NullableConverter<TerminalKeyData, MasterKeyDto> {

    @Override
    protected MasterKeyDto convertForward(TerminalKeyData terminalKeyData) {
        return new MasterKeyDto(
                new KeyData(
                        terminalKeyData.getKey(),
                        terminalKeyData.getKcv()),
                convertKeyType(terminalKeyData.getTerminalKeyType()));
    }

    /**
     * Only TMDK, TMPK and TMAK are accepted. Any other TerminalKeyType, including the session
     * types TDK, TPK and TAK, throws IllegalArgumentException, and a null type makes the switch
     * throw NullPointerException.
     */
    protected MasterKeyType convertKeyType(TerminalKeyType masterKeyType) {
        switch (masterKeyType) {
            case TMDK:
                return MasterKeyType.DK;
            case TMPK:
                return MasterKeyType.PK;
            case TMAK:
                return MasterKeyType.AK;
            default:
                throw new IllegalArgumentException("Wrong master key value");
        }
    }
}
