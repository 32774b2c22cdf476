/*
 * Maps each library terminal key type to the SoftPay library's key type of the same name, as the
 * forward step of a nullable converter. The switch carries seven constants over one to one, and
 * any other constant stops the conversion with an exception instead of returning a default.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.terminalkey;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;

public class ConverterTerminalKeyTypeSoftPos extends NullableConverter<TerminalKeyType,
        ru.fenvavo.softpaylibrary.enums.TerminalKeyType> {

    @Override
    protected ru.fenvavo.softpaylibrary.enums.TerminalKeyType convertForward(TerminalKeyType terminalKeyType) {
        switch (terminalKeyType) {

            case TLK:
                return ru.fenvavo.softpaylibrary.enums.TerminalKeyType.TLK;

            case TMAK:
                return ru.fenvavo.softpaylibrary.enums.TerminalKeyType.TMAK;

            case TMPK:
                return ru.fenvavo.softpaylibrary.enums.TerminalKeyType.TMPK;

            case TMDK:
                return ru.fenvavo.softpaylibrary.enums.TerminalKeyType.TMDK;

            case TAK:
                return ru.fenvavo.softpaylibrary.enums.TerminalKeyType.TAK;

            case TPK:
                return ru.fenvavo.softpaylibrary.enums.TerminalKeyType.TPK;

            case TDK:
                return ru.fenvavo.softpaylibrary.enums.TerminalKeyType.TDK;

            // Any library constant not listed above ends up here and throws, so a new key type
            // needs its own case before it can be converted.
            default:
                throw new IllegalArgumentException("Unsupported terminal key type!");
        }
    }
}
