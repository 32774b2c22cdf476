/*
 * Keeps the on-screen message texts for card readers, keyed by language and message, and lets the
 * host app patch them at runtime. init() must run before getInstance(), which otherwise throws
 * IllegalStateException; both methods are synchronized on the class. The texts live in a static
 * volatile field that starts as a built-in English, Turkmen and Russian default, so they are
 * shared by all instances and outlive a repeated init(). updateDictionary never edits the
 * published maps: it builds a new outer map, merges each incoming language through mergeOne, and
 * swaps the reference in one volatile write, so readers see either the whole old dictionary or the
 * whole new one.
 */
package ru.fenvavo.cardreaderlib.dictionary;

import java.util.HashMap;

@SuppressWarnings("All")
public class DictionaryHolder {
    /**
     * Set only by init() and read under the same class lock in getInstance.
     */
    private static DictionaryHolder instance;

    /**
     * Must stay declared above fullDictionaryReaders, because static fields initialize in source
     * order; if it came later, fullDictionaryReaders would copy a null and every lookup would
     * fail.
     */
    private static final DictionaryReaders DEFAULT_DICTIONARY_READERS = creteDefaultDictionary();

    public static synchronized DictionaryHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DictionaryReaders Holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Each call replaces the singleton with a new one, but the dictionary is static, so texts
     * merged by earlier updateDictionary calls stay in effect.
     */
    public static synchronized void init() {
        instance = new DictionaryHolder();
    }

    /**
     * Volatile so that a reference swapped by updateDictionary on one thread is visible to
     * getString on other threads without locking.
     */
    private static volatile DictionaryReaders fullDictionaryReaders = DEFAULT_DICTIONARY_READERS;

    private DictionaryHolder() {
        creteDefaultDictionary();
    }

    public DictionaryReaders getDictionary() {
        return fullDictionaryReaders;
    }

    /**
     * A null argument, or one with a null map, is ignored. Languages present in the argument are
     * merged, and languages missing from it keep their current texts.
     */
    public void updateDictionary(DictionaryReaders dictionaryReaders) {
        if (dictionaryReaders != null && dictionaryReaders.getFullDictionary() != null) {
            // Reads the volatile field once into a local, so the copy and every mergeOne call work
            // against the same snapshot even if another update publishes in the meantime.
            DictionaryReaders currentDictionaryReaders = fullDictionaryReaders;
            // Shallow copy of the outer map: languages absent from the argument keep their
            // existing inner map objects, which the new dictionary shares with the old one.
            HashMap<LanguageReaders, HashMap<MessageReaders, String>> fullDictionary = new HashMap<>(currentDictionaryReaders.getFullDictionary());
            for (LanguageReaders languageReaders : dictionaryReaders.getFullDictionary().keySet()) {
                fullDictionary.put(languageReaders, mergeOne(languageReaders, currentDictionaryReaders, dictionaryReaders));
            }
            fullDictionaryReaders = new DictionaryReaders(fullDictionary);
        }
    }

    /**
     * For each message key, the two values are combined through MergeUtils.mergeWithoutRemoving,
     * and keys whose result is null are left out. If the current dictionary has no map for the
     * language, its values are taken as null.
     */
    private HashMap<MessageReaders, String> mergeOne(LanguageReaders language, DictionaryReaders terminalDictionary, DictionaryReaders transactionDictionary) {
        HashMap<MessageReaders, String> oneLanguageDictionary = new HashMap<>();
        // Iterates over every MessageReaders constant rather than the keys of either map, so the
        // result holds only known message keys, and a key whose merged value is null is left out
        // rather than stored as null.
        for (MessageReaders messageReaders : MessageReaders.values()) {
            // The current dictionary may lack this language, so that side is null-checked and
            // passes null to the merge. The language comes from the argument's own key set, so the
            // argument's inner map exists unless that key was mapped to null, in which case this
            // get throws NullPointerException.
            String marked = MergeUtils.mergeWithoutRemoving(terminalDictionary.getDictionaryByLanguage(language) == null ? null : terminalDictionary.getDictionaryByLanguage(language).get(messageReaders), transactionDictionary.getDictionaryByLanguage(language).get(messageReaders));
            if (marked != null) {
                oneLanguageDictionary.put(messageReaders, marked);
            }
        }
        return oneLanguageDictionary;
    }

    /**
     * Reads the volatile field on each call, so it reflects the last completed updateDictionary;
     * the choice of language and the behavior when it is missing come from
     * DictionaryReaders.getString.
     */
    public String getString(MessageReaders messageReaders) {
        return fullDictionaryReaders.getString(messageReaders);
    }

    private static DictionaryReaders creteDefaultDictionary() {
        // Double-brace initialization: each map is an anonymous HashMap subclass filled in its
        // instance initializer, and because they are created in a static method they hold no
        // reference to an enclosing object.
        return new DictionaryReaders(new HashMap<LanguageReaders, HashMap<MessageReaders, String>>() {{
            // The english map has no AisinoA90DefaultBottomButtonsText entry, which the other two
            // languages define, so getString returns null for that key under English until an
            // update supplies it.
            put(LanguageReaders.english, new HashMap<MessageReaders, String>() {{
                put(MessageReaders.AisinoA90OfflinePin, "Please enter offline PIN");
                put(MessageReaders.AisinoA90OfflinePinRemain1, "Please enter offline PIN (Last try)");
                put(MessageReaders.AisinoA90OfflinePinRemain2, "Please enter offline PIN (Remain: 2)");
                put(MessageReaders.AisinoA90OfflinePinRemain3, "Please enter offline PIN (Remain: 3)");
                put(MessageReaders.AisinoA90OfflinePinRemain4, "Please enter offline PIN (Remain: 4)");
                put(MessageReaders.AisinoA90OnlinePin, "Please enter online PIN");
                put(MessageReaders.AisinoA90CompletingTransaction, "Complete transaction");
                put(MessageReaders.AisinoA90ContactlessMessage, "Please tap card");
                put(MessageReaders.AisinoA90ContactMessage, "Please insert card");
                put(MessageReaders.AisinoA90ReadSuccess, "Read success");
                put(MessageReaders.AisinoA90InputPWD, "Please input PWD");

                put(MessageReaders.AisinoPinpadAmountHint, "");
                put(MessageReaders.RubCurrency, "RUB");
                put(MessageReaders.BynCurrency, "BYN");
                put(MessageReaders.UsdCurrency, "USD");
                put(MessageReaders.EurCurrency, "EUR");
                put(MessageReaders.KztCurrency, "KZT");
                put(MessageReaders.KwdCurrency, "KWD");
                put(MessageReaders.JpyCurrency, "JPY");
                put(MessageReaders.GelCurrency, "GEL");
                put(MessageReaders.AisinoPinpadCompleted, "APPROVED");
                put(MessageReaders.AisinoPinpadDeclined, "DECLINED");
                put(MessageReaders.AisinoPinpadScanning, "Scanning...");
                put(MessageReaders.AisinoPinpadScanningCompleted, "Success");
            }});
            // The turkmen map repeats the russian texts entry for entry.
            put(LanguageReaders.turkmen, new HashMap<MessageReaders, String>() {{
                put(MessageReaders.AisinoA90OfflinePin, "Введите офлайн Введите ПИН");
                put(MessageReaders.AisinoA90OfflinePinRemain1, "Введите ПИН (Последняя попытка)");
                put(MessageReaders.AisinoA90OfflinePinRemain2, "Введите ПИН (Осталось попыток: 2)");
                put(MessageReaders.AisinoA90OfflinePinRemain3, "Введите ПИН (Осталось попыток: 3)");
                put(MessageReaders.AisinoA90OfflinePinRemain4, "Введите ПИН (Осталось попыток: 4)");
                put(MessageReaders.AisinoA90OnlinePin, "Введите ПИН");
                put(MessageReaders.AisinoA90CompletingTransaction, "Завершить транзакцию");
                put(MessageReaders.AisinoA90ContactlessMessage, "Предъявите карту");
                put(MessageReaders.AisinoA90ContactMessage, "Предъявите карту");
                put(MessageReaders.AisinoA90ReadSuccess, "Успешно");
                put(MessageReaders.AisinoA90InputPWD, "Пожалуйста, введите PWD");
                put(MessageReaders.AisinoA90DefaultBottomButtonsText, "Отмена Очистить Готово");

                put(MessageReaders.AisinoPinpadAmountHint, "");
                put(MessageReaders.RubCurrency, "РУБ");
                put(MessageReaders.BynCurrency, "БЕЛ.РУБ");
                put(MessageReaders.UsdCurrency, "USD");
                put(MessageReaders.EurCurrency, "EUR");
                put(MessageReaders.KztCurrency, "ТГ");
                put(MessageReaders.KwdCurrency, "KWD");
                put(MessageReaders.JpyCurrency, "JPY");
                put(MessageReaders.GelCurrency, "ЛАРИ");
                put(MessageReaders.AisinoPinpadCompleted, "ПОДТВЕРЖДЕНО");
                put(MessageReaders.AisinoPinpadDeclined, "ОТКЛОНЕНО");
                put(MessageReaders.AisinoPinpadScanning, "Скан...");
                put(MessageReaders.AisinoPinpadScanningCompleted, "Успешно");

            }});

            put(LanguageReaders.russian, new HashMap<MessageReaders, String>() {{
                put(MessageReaders.AisinoA90OfflinePin, "Введите офлайн Введите ПИН");
                put(MessageReaders.AisinoA90OfflinePinRemain1, "Введите ПИН (Последняя попытка)");
                put(MessageReaders.AisinoA90OfflinePinRemain2, "Введите ПИН (Осталось попыток: 2)");
                put(MessageReaders.AisinoA90OfflinePinRemain3, "Введите ПИН (Осталось попыток: 3)");
                put(MessageReaders.AisinoA90OfflinePinRemain4, "Введите ПИН (Осталось попыток: 4)");
                put(MessageReaders.AisinoA90OnlinePin, "Введите ПИН");
                put(MessageReaders.AisinoA90CompletingTransaction, "Завершить транзакцию");
                put(MessageReaders.AisinoA90ContactlessMessage, "Предъявите карту");
                put(MessageReaders.AisinoA90ContactMessage, "Предъявите карту");
                put(MessageReaders.AisinoA90ReadSuccess, "Успешно");
                put(MessageReaders.AisinoA90InputPWD, "Пожалуйста, введите PWD");
                put(MessageReaders.AisinoA90DefaultBottomButtonsText, "Отмена Очистить Готово");

                put(MessageReaders.AisinoPinpadAmountHint, "");
                put(MessageReaders.RubCurrency, "РУБ");
                put(MessageReaders.BynCurrency, "БЕЛ.РУБ");
                put(MessageReaders.UsdCurrency, "USD");
                put(MessageReaders.EurCurrency, "EUR");
                put(MessageReaders.KztCurrency, "ТГ");
                put(MessageReaders.KwdCurrency, "KWD");
                put(MessageReaders.JpyCurrency, "JPY");
                put(MessageReaders.GelCurrency, "ЛАРИ");
                put(MessageReaders.AisinoPinpadCompleted, "ПОДТВЕРЖДЕНО");
                put(MessageReaders.AisinoPinpadDeclined, "ОТКЛОНЕНО");
                put(MessageReaders.AisinoPinpadScanning, "Скан...");
                put(MessageReaders.AisinoPinpadScanningCompleted, "Успешно");
            }});
        }});
    }
}
