/*
 * Wraps a language-to-messages map and looks up one message for the language of the JVM default
 * locale.
 */
package ru.fenvavo.cardreaderlib.dictionary;

import java.util.HashMap;
import java.util.Locale;

public class DictionaryReaders {

    private final HashMap<LanguageReaders, HashMap<MessageReaders, String>> fullDictionary;

    public DictionaryReaders(HashMap<LanguageReaders, HashMap<MessageReaders, String>> fullDictionary) {
        this.fullDictionary = fullDictionary;
    }

    public HashMap<LanguageReaders, HashMap<MessageReaders, String>> getFullDictionary() {
        return fullDictionary;
    }

    public HashMap<MessageReaders, String> getDictionaryByLanguage(LanguageReaders language) {
        return fullDictionary.get(language);
    }

    /**
     * Locale.getDefault().getLanguage() yields a lowercase code such as "en". If the language it
     * resolves to has no map, the chained get throws NullPointerException; a missing message only
     * returns null.
     */
    public String getString(MessageReaders messageReaders) {
        String locale = Locale.getDefault().getLanguage();
        LanguageReaders languageReaders = LanguageReaders.getByCode(locale);
        return fullDictionary.get(languageReaders).get(messageReaders);
    }
}
