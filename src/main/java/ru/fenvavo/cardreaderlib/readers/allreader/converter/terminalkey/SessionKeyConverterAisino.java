/*
 * Converts a TerminalKeyData holding a session key into an Aisino SessionKeyDto. Key and KCV are
 * wrapped in a KeyData, and the type is mapped from TDK, TPK or TAK to SessionKeyType DK, PK or
 * AK.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey;

import ru.fenvavo.aisino_common.data.KeyData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;

public class SessionKeyConverterAisino extends NullableConverter<TerminalKeyData, SessionKeyDto> {

    @Override
    protected SessionKeyDto convertForward(TerminalKeyData terminalKeyData) {
        return new SessionKeyDto(
                        new KeyData(
                                terminalKeyData.getKey(),
                                terminalKeyData.getKcv()
                        ),
                        convertKeyType(terminalKeyData.getTerminalKeyType())
                );
    }

    /**
     * This is the counterpart of the master-key mapping. TMDK, TMPK, TMAK and any other value fall
     * to default and throw IllegalArgumentException, so master keys are rejected here. A null type
     * makes the switch itself throw NullPointerException.
     */
    private SessionKeyType convertKeyType(TerminalKeyType sessionKeyType) {
        switch (sessionKeyType) {
            case TDK:
                return SessionKeyType.DK;
            case TPK:
                return SessionKeyType.PK;
            case TAK:
                return SessionKeyType.AK;
            default:
                throw new IllegalArgumentException("Wrong session key value");
        }
    }
}
