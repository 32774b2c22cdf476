package ru.fenvavo.aisino_common.dictionary;

import java.util.HashMap;

/**
 * Texts of the reader's messages by language.
 */
public class DictionaryAisino {
    private final HashMap<LanguageAisino, HashMap<MessageAisino, String>> dictionary;

    public DictionaryAisino(HashMap<LanguageAisino, HashMap<MessageAisino, String>> dictionary) {
        this.dictionary = dictionary;
    }

    public HashMap<LanguageAisino, HashMap<MessageAisino, String>> getDictionary() {
        return dictionary;
    }

    /** The text of a message in a language, or null when there is none. */
    public String getString(LanguageAisino language, MessageAisino message) {
        if (dictionary == null || dictionary.get(language) == null) {
            return null;
        }
        return dictionary.get(language).get(message);
    }
}
