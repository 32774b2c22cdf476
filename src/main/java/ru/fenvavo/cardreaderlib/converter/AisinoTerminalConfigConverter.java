/*
 * Maps a TerminalConfig onto the Aisino Configuration by copying its PIN lengths and pinpad flag
 * and converting its dictionary with DictionaryConverterAisino. A null TerminalConfig never
 * reaches this code, because NullableConverter returns null first.
 */
package ru.fenvavo.cardreaderlib.converter;

import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.dictionary.DictionaryConverterAisino;

public class AisinoTerminalConfigConverter extends NullableConverter<TerminalConfig, Configuration> {
    @Override
    protected Configuration convertForward(TerminalConfig terminalConfig) {
        return new Configuration.Builder()
                .dictionary(new DictionaryConverterAisino().convert(terminalConfig.getDictionary()))
                .pinLengthsArray(terminalConfig.getPinLengthsArray())
                .pinpad(terminalConfig.isPinpad())
                .build();
    }
}
