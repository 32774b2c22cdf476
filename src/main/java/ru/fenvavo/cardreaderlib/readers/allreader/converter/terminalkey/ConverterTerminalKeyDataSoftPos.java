/*
 * Turns a TerminalKeyData into a SoftPay TerminalKey, mapping its key type through
 * ConverterTerminalKeyTypeSoftPos and copying the key and KCV unchanged.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.terminalkey.ConverterTerminalKeyTypeSoftPos;
import ru.fenvavo.softpaylibrary.data.TerminalKey;

public class ConverterTerminalKeyDataSoftPos extends NullableConverter<TerminalKeyData, TerminalKey> {

    @Override
    protected TerminalKey convertForward(TerminalKeyData terminalKeyData) {
        // A fresh ConverterTerminalKeyTypeSoftPos is made on each call, so this converter keeps no
        // state between conversions.
        return new TerminalKey(new ConverterTerminalKeyTypeSoftPos().convert(terminalKeyData.getTerminalKeyType()), terminalKeyData.getKey(), terminalKeyData.getKcv());
    }
}
