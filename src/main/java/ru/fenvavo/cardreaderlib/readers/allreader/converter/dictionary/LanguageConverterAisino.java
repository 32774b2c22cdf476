/*
 * Maps reader languages onto Aisino languages one to one for russian, english and turkmen; any
 * other constant falls back to english.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.dictionary;

import ru.fenvavo.aisino_common.dictionary.LanguageAisino;
import ru.fenvavo.cardreaderlib.dictionary.LanguageReaders;

public class LanguageConverterAisino {

    public LanguageAisino convert(final LanguageReaders languageReaders){
        switch (languageReaders){
            case russian:
                return LanguageAisino.russian;
            case english:
                return LanguageAisino.english;
            case turkmen:
                return LanguageAisino.turkmen;
            // A null argument throws NullPointerException at the switch instead of reaching this
            // default.
            default:
                return LanguageAisino.english;
        }
    }
}
