/*
 * Wraps a map from language to message texts and looks up a message for the language of the
 * default locale.
 */
package ru.fenvavo.mpos.service.data.dictionary;

import java.util.HashMap;
import java.util.Locale;

public class DictionaryCore {

    private final HashMap<LanguageCore, HashMap<MessageCore, String>> fullDictionary;

    public DictionaryCore(HashMap<LanguageCore, HashMap<MessageCore, String>> fullDictionary) {
        this.fullDictionary = fullDictionary;
    }

    public HashMap<LanguageCore, HashMap<MessageCore, String>> getFullDictionary() {
        return fullDictionary;
    }

    public HashMap<MessageCore, String> getDictionaryByLanguage(LanguageCore languageCore) {
        return this.fullDictionary.get(languageCore);
    }

    public String getString(MessageCore message) {
        // The default locale's language code goes through LanguageCore.getByCode, so an unlisted
        // code such as "de" reads the English map. A message missing from the chosen map returns
        // null.
        return fullDictionary.get(LanguageCore.getByCode(Locale.getDefault().getLanguage())).get(message);
    }
}
