/*
 * Rebuilds a reader-level dictionary as an Aisino dictionary. Every language key of the full
 * dictionary is mapped with LanguageConverterAisino, and that language's table is filled by
 * mapping each message key with MessageConverterAisino. Messages that map to unknown are dropped.
 * The nested HashMap is then wrapped in a DictionaryAisino.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.dictionary;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;
import ru.fenvavo.aisino_common.dictionary.LanguageAisino;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;
import ru.fenvavo.cardreaderlib.dictionary.LanguageReaders;
import ru.fenvavo.cardreaderlib.dictionary.MessageReaders;

public class DictionaryConverterAisino {

    public DictionaryAisino convert(final DictionaryReaders dictionaryReaders){
        return new DictionaryAisino(convertAllDictionary(dictionaryReaders));
    }

    private HashMap<LanguageAisino, HashMap<MessageAisino, String>> convertAllDictionary(final DictionaryReaders dictionaryReaders){
        final HashMap<LanguageAisino, HashMap<MessageAisino, String>> allDictionaryAisino = new HashMap<>();
        for (LanguageReaders language : dictionaryReaders.getFullDictionary().keySet()){
            // If two reader languages map to the same Aisino language they share one key, and the
            // table put later replaces the earlier one, in HashMap iteration order.
            allDictionaryAisino.put(new LanguageConverterAisino().convert(language),
                    createDictionaryByLanguage(language, dictionaryReaders));
        }
        return allDictionaryAisino;
    }

    private HashMap<MessageAisino, String> createDictionaryByLanguage(final LanguageReaders language,
                                                                      final DictionaryReaders dictionaryReaders){
        MessageAisino messageAisino;
        final HashMap<MessageAisino, String> dictionaryByLanguage = new HashMap<>();

        for (Map.Entry<MessageReaders, String> entry : dictionaryReaders.getDictionaryByLanguage(language).entrySet()){
            messageAisino = new MessageConverterAisino().convert(entry.getKey());
            // Keys with no Aisino case come back as unknown and are skipped, so the table holds
            // only messages the Aisino side knows; a BynCurrency text is kept, an unlisted key is
            // not.
            if (messageAisino != MessageAisino.unknown){
                dictionaryByLanguage.put(messageAisino, entry.getValue());
            }
        }
        return dictionaryByLanguage;
    }
}
