package ru.fenvavo.aisino_a90lib;

import java.util.HashMap;

import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;
import ru.fenvavo.aisino_common.dictionary.LanguageAisino;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;

/**
 * The texts the terminal shows during a card transaction, by language; the app replaces them with
 * updateDictionary.
 */
public class DictionaryHolder {
    private static DictionaryHolder instance;

    private DictionaryAisino dictionary = new DictionaryAisino(new HashMap<>());
    private LanguageAisino language = LanguageAisino.russian;

    public static synchronized void init() {
        if (instance == null) {
            instance = new DictionaryHolder();
        }
    }

    public static synchronized DictionaryHolder getInstance() {
        return instance;
    }

    public synchronized void updateDictionary(DictionaryAisino dictionaryAisino) {
        if (dictionaryAisino != null) {
            dictionary = dictionaryAisino;
        }
    }

    public synchronized void setLanguage(LanguageAisino language) {
        this.language = language;
    }

    /** The text in the current language, else in English, else the message name. */
    public synchronized String getString(MessageAisino message) {
        String text = dictionary.getString(language, message);
        if (text == null) {
            text = dictionary.getString(LanguageAisino.english, message);
        }
        return text != null ? text : message.name();
    }
}
