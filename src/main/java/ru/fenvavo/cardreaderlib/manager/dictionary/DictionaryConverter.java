/*
 * Turns a reader-side dictionary into a DictionaryAisino. For each language key of the full
 * dictionary it converts the language with LanguageConverter and builds that language's message
 * map with MessageConverter, creating a new converter instance for each call. Messages with no
 * counterpart are left out.
 */
package ru.fenvavo.cardreaderlib.manager.dictionary;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;
import ru.fenvavo.aisino_common.dictionary.LanguageAisino;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;
import ru.fenvavo.cardreaderlib.dictionary.LanguageReaders;
import ru.fenvavo.cardreaderlib.dictionary.MessageReaders;

public class DictionaryConverter {

    public DictionaryAisino convert(DictionaryReaders dictionaryReaders) {
        return new DictionaryAisino(convertAllDictionary(dictionaryReaders));
    }

    private HashMap<LanguageAisino, HashMap<MessageAisino, String>> convertAllDictionary(DictionaryReaders dictionaryReaders) {
        HashMap<LanguageAisino, HashMap<MessageAisino, String>> aisinoDictionaries = new HashMap<>();

        // LanguageConverter sends every language other than russian to english, so two source
        // languages can share one target key; HashMap.put then keeps whichever language is
        // iterated last.
        for (LanguageReaders language : dictionaryReaders.getFullDictionary().keySet()) {
            aisinoDictionaries.put(new LanguageConverter().convert(language),
                    createDictionaryByLanguage(language, dictionaryReaders));
        }

        return aisinoDictionaries;
    }

    private HashMap<MessageAisino, String> createDictionaryByLanguage(LanguageReaders language, DictionaryReaders dictionaryReaders) {
        HashMap<MessageAisino, String> aisinoDictionary = new HashMap<>();

        Map<MessageReaders, String> readersDictionary = dictionaryReaders.getDictionaryByLanguage(language);
        for (Map.Entry<MessageReaders, String> messageReadersStringEntry : readersDictionary.entrySet()) {
            MessageAisino messageAisino = new MessageConverter().convert(messageReadersStringEntry.getKey());
            // MessageConverter returns unknown for any message it does not list, and skipping
            // those keeps unknown out of the result.
            if (messageAisino != MessageAisino.unknown) {
                aisinoDictionary.put(messageAisino, messageReadersStringEntry.getValue());
            }
        }

        return aisinoDictionary;
    }

}
