/*
 * Translates Message constants into display strings for the current language, using one
 * process-wide instance built on first use from DefaultDictionary.dictionaries unless newInstanse
 * installed one earlier. Maps are keyed by Language.getCode(), so the selected language picks the
 * map and the message name picks the string.
 */
package ru.fenvavo.asinalib.commands.display;

import android.util.SparseArray;

import java.util.Map;

public class Dictionary {

    private static Dictionary dictionary;

    /**
     * Replaces any existing instance, so a language set earlier goes back to RU.
     */
    public static void newInstanse(SparseArray<Map<String, String>> dictionaries) {
        dictionary = new Dictionary(dictionaries);
    }

    public static Dictionary getInstance() {
        if (dictionary == null) {
            newInstanse(DefaultDictionary.dictionaries);
            return dictionary;
        } else {
            return dictionary;
        }
    }

    private final SparseArray<Map<String, String>> dictionaries;
    private Language language;

    private Dictionary(SparseArray<Map<String, String>> dictionaries) {
        this.dictionaries = dictionaries;
        language = Language.RU;
    }

    public void setLanguage(Language language) {

        this.language = language;
    }

    public Language getLanguage() {
        return language;
    }

    public String getString(String message) {

        if (dictionaries.get(language.getCode()) == null) {
            return null;
        }

        return dictionaries.get(language.getCode()).get(message);
    }

    public static String getString(Message message) {

        Message pattern;

        if (message == null) {
            pattern = Message.Unknown;
        } else {
            pattern = message;
        }

        String sms = getInstance().getString(pattern.getName());

        // Missing entries or languages become an empty string, so callers can display the result
        // directly.
        if (sms == null) {
            return "";
        } else return sms;
    }

}
