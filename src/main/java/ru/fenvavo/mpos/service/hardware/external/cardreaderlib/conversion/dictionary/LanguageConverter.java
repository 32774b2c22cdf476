package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.dictionary;

import ru.fenvavo.cardreaderlib.dictionary.LanguageReaders;
import ru.fenvavo.mpos.service.data.dictionary.LanguageCore;

/**
 * Конвертер языков из пакета mpos-sdk к языкам пакета ридеров
 */
public class LanguageConverter {

    /**
     * Конвертировать из формата mpos-sdk в формат ридеров
     *
     * @param languageCore язык в формате mpos-sdk
     * @return язык в формате ридеров
     */
    public LanguageReaders convert(LanguageCore languageCore) {
        // A null language makes this switch throw NullPointerException.
        switch (languageCore) {
            case English:
                return LanguageReaders.english;
            case Russian:
                return LanguageReaders.russian;
            case Turkmenian:
                return LanguageReaders.turkmen;
            default:
                // Any language not listed above falls back to English, so adding a language
                // requires a case here or it silently shares the English slot.
                return LanguageReaders.english;
        }

    }

}
