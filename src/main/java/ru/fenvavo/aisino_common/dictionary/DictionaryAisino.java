/*
 * Wraps a two-level map, from language to message to text. The constructor keeps the map it is
 * given as it is and does not copy it.
 */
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
}
