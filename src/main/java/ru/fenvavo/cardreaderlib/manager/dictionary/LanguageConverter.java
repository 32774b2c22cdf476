/*
 * Maps reader languages to Aisino languages: russian and english map to their namesakes, and every
 * other value falls back to english.
 */
package ru.fenvavo.cardreaderlib.manager.dictionary;

import ru.fenvavo.aisino_common.dictionary.LanguageAisino;
import ru.fenvavo.cardreaderlib.dictionary.LanguageReaders;

public class LanguageConverter {

    public LanguageAisino convert(LanguageReaders language) {
        // A null language throws NullPointerException at this switch.
        switch (language) {
            case russian: return LanguageAisino.russian;
            case english: return LanguageAisino.english;
            default: return LanguageAisino.english;
        }
    }

}
