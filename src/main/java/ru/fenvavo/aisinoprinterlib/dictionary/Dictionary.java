/*
 * Holds one shared lookup of localized receipt text: a SparseArray keyed by a Language's numeric
 * code, where each entry maps a message key to its text. getInstance builds it on first use from
 * DefaultDictionary.dictionaries unless newInstanse ran first. setLanguage then selects which map
 * getString reads.
 */
package ru.fenvavo.aisinoprinterlib.dictionary;

import android.util.SparseArray;

import java.util.Map;

public class Dictionary {

    private static Dictionary dictionary;

    private final SparseArray<Map<String, String>> dictionaries;
    private Language language;

    private Dictionary(SparseArray<Map<String, String>> dictionaries) {
        this.dictionaries = dictionaries;
        this.language = Language.RU;
    }

    /**
     * Replaces the shared instance outright, so the selected language goes back to RU. Code still
     * holding the previous instance keeps reading the previous maps.
     */
    public static void newInstanse(SparseArray<Map<String, String>> dictionaries) {
        Dictionary.dictionary = new Dictionary(dictionaries);
    }

    public static Dictionary getInstance() {
        if (dictionary == null) {
            newInstanse(DefaultDictionary.dictionaries);
            return dictionary;
        }

        return dictionary;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public Language getLanguage() {
        return language;
    }

    /**
     * Returns null in two cases: the current language's code has no map, or that map has no entry
     * for the key.
     */
    public String getString(String key) {
        if (dictionaries.get(language.getCode()) == null) {
            return null;
        }
        return dictionaries.get(language.getCode()).get(key);
    }

    /**
     * Never returns null. A null message is treated as Unknown, and a missing map or entry yields
     * the empty string.
     */
    public static String getString(Message message) {
        if (message == null) {
            message = Message.Unknown;
        }
        String receiptLine = getInstance().getString(message.getName());
        if (receiptLine == null) {
            receiptLine = "";
        }
        return receiptLine;
    }

}
