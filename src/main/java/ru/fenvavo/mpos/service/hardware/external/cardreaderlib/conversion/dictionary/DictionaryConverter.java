package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.dictionary;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;
import ru.fenvavo.cardreaderlib.dictionary.LanguageReaders;
import ru.fenvavo.cardreaderlib.dictionary.MessageReaders;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryCore;
import ru.fenvavo.mpos.service.data.dictionary.LanguageCore;
import ru.fenvavo.mpos.service.data.dictionary.MessageCore;

/**
 * Конвертер словаря из пакета mpos-sdk к словарю пакета ридеров
 */
public class DictionaryConverter {

    /**
     * Конвертировать из формата mpos-sdk в формат ридеров
     *
     * @param dictionaryCore словарь в формате mpos-sdk
     * @return словарь в формате ридеров
     */
    public DictionaryReaders convert(DictionaryCore dictionaryCore) {
        // The reader dictionary is built from a fresh map, so later changes to dictionaryCore are
        // not reflected in it.
        return new DictionaryReaders(convertAllDictionary(dictionaryCore));
    }

    /**
     * сконвертировать все словари по всем языкам
     *
     * @param dictionaryCore все словари по всем языкам
     * @return словари по всем языкам
     */
    private HashMap<LanguageReaders, HashMap<MessageReaders, String>> convertAllDictionary(DictionaryCore dictionaryCore) {
        // Each source language becomes one key holding its own message map. Because
        // LanguageConverter sends unmatched languages to english, two source languages can produce
        // the same key. The one put last wins, and HashMap iteration order decides which that is.
        HashMap<LanguageReaders, HashMap<MessageReaders, String>> newDictionary = new HashMap<>();

        // проходим через все словари разных языков
        for (LanguageCore languageCore : dictionaryCore.getFullDictionary().keySet()) {

            // добавляем словари по языкам (и их конвертацию)
            newDictionary.put(
                    new LanguageConverter().convert(languageCore),
                    createDictionaryByLanguage(languageCore, dictionaryCore)
            );
        }


        // Languages whose messages were all unknown still appear here, with an empty map.
        return newDictionary;
    }

    /**
     * сконвертировать словарь конкретного языка в формат ридеров
     *
     * @param languageCore   язык словаря
     * @param dictionaryCore все слова для всех языков
     * @return все слова на нужном языке в формате ридеров
     */
    private HashMap<MessageReaders, String> createDictionaryByLanguage(LanguageCore languageCore, DictionaryCore dictionaryCore) {
        // Only messages with a reader counterpart are kept.
        HashMap<MessageReaders, String> dictionaryByLanguage = new HashMap<>();

        // проходим через все строки, соответсвующие данному языку
        for (Map.Entry<MessageCore, String> dictionaryPair : dictionaryCore.getDictionaryByLanguage(languageCore).entrySet()) {
            // конвертируем строку и добавляем в новый словарь
            MessageReaders messageReaders = new MessageConverter().convert(dictionaryPair.getKey());
            // Messages without a reader counterpart are skipped rather than stored under the
            // shared unknown key, where they would overwrite each other.
            if (messageReaders == MessageReaders.unknown)
                continue;
            dictionaryByLanguage.put(messageReaders, dictionaryPair.getValue());
        }

        return dictionaryByLanguage;
    }

}
