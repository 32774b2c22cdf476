/*
 * Keeps the active message dictionary for the process. It starts from built-in English, Turkmenian
 * and Russian texts and lets callers merge newer texts into it. init must run before getInstance,
 * but the dictionary itself is a static volatile field, so it survives re-init and every instance
 * reads the same one. updateDictionary builds a whole new DictionaryCore and swaps the reference.
 * getString resolves a message through DictionaryCore.getString, that is, for the default locale
 * language.
 */
package ru.fenvavo.mpos.service.data.dictionary;

import java.util.HashMap;

public class DictionaryHolder {

    private static DictionaryHolder instance;

    /**
     * Declared before fullDictionaryCore because the next initializer reads it, and static
     * initializers run in text order.
     */
    private static final DictionaryCore DEFAULT_DICTIONARY_CONV = creteDefaultDictionary();

    /**
     * volatile so that a reference replaced by updateDictionary on one thread is seen by readers
     * on other threads; updateDictionary swaps the whole object rather than editing it.
     */
    private static volatile DictionaryCore fullDictionaryCore = DEFAULT_DICTIONARY_CONV;

    public static synchronized DictionaryHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DictionaryCore Holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Each call replaces the instance, but the dictionary is static, so a dictionary merged
     * earlier stays active.
     */
    public static synchronized void init() {
        instance = new DictionaryHolder();
    }

    private DictionaryHolder() {
        creteDefaultDictionary();
    }

    /**
     * Returns the current snapshot; a later updateDictionary builds new maps and does not alter an
     * object already returned.
     */
    public DictionaryCore getDictionary() {
        return fullDictionaryCore;
    }

    /**
     * A null argument or one with a null map is ignored. Languages absent from newDictionary keep
     * their current messages in the active dictionary.
     */
    public void updateDictionary(DictionaryCore newDictionary) {
        if (newDictionary != null && newDictionary.getFullDictionary() != null) {
            // Starts from a shallow copy of the current outer map, so untouched languages keep the
            // very same message map objects and the previous DictionaryCore's outer map is left
            // unmodified.
            HashMap<LanguageCore, HashMap<MessageCore, String>> mergedDictionary = new HashMap<>(this.fullDictionaryCore.getFullDictionary());
            // Each language present in newDictionary gets a freshly built message map that
            // replaces the copied entry. For example, if newDictionary holds only Russian, the
            // result has the original English and Turkmenian maps plus a new Russian map.
            for (LanguageCore key : newDictionary.getFullDictionary().keySet()) {
                HashMap<MessageCore, String> mergedMessagesDictionary = mergeOne(key, this.fullDictionaryCore, newDictionary);
                mergedDictionary.put(key, mergedMessagesDictionary);
            }
            // Publishing one new object at the end means readers never see a half-merged
            // dictionary.
            this.fullDictionaryCore = new DictionaryCore(mergedDictionary);
        }
    }

    /**
     * Builds one language's messages by walking every MessageCore constant and combining the
     * current text with the incoming one through MergeUtils.mergeWithoutRemoving. Keys in the
     * result are therefore limited to MessageCore constants. Both dictionaries must hold a map for
     * languageCore, since each lookup calls get on it directly.
     */
    private HashMap<MessageCore, String> mergeOne(LanguageCore languageCore, DictionaryCore mainDictionary,
                                                  DictionaryCore mergeDictionary) {
        HashMap<MessageCore, String> result = new HashMap<>();
        for (MessageCore messageCore : MessageCore.values()) {
            String mergedValue = MergeUtils.mergeWithoutRemoving(
                    mainDictionary.getDictionaryByLanguage(languageCore).get(messageCore),
                    mergeDictionary.getDictionaryByLanguage(languageCore).get(messageCore));
            // A null merged value leaves the message out of the new map, so getString for it then
            // returns null in that language.
            if (mergedValue != null) {
                result.put(messageCore, mergedValue);
            }
        }
        return result;
    }

    /**
     * Reads the current fullDictionaryCore on each call, so the result follows the latest update
     * and the current default locale.
     */
    public String getString(MessageCore message) {
        return this.fullDictionaryCore.getString(message);
    }

    private static DictionaryCore creteDefaultDictionary() {
        // The maps are anonymous HashMap subclasses filled in instance initializer blocks. Each of
        // the three languages lists the same 25 MessageCore keys; any other constant returns null
        // until a merge adds it.
        return new DictionaryCore(new HashMap<LanguageCore, HashMap<MessageCore, String>>() {{
            put(LanguageCore.English, new HashMap<MessageCore, String>() {{
                put(MessageCore.AisinoA90OfflinePin, "Please enter offline PIN");
                put(MessageCore.AisinoA90OfflinePinRemain1, "Please enter offline PIN (Last try)");
                put(MessageCore.AisinoA90OfflinePinRemain2, "Please enter offline PIN (Remain: 2)");
                put(MessageCore.AisinoA90OfflinePinRemain3, "Please enter offline PIN (Remain: 3)");
                put(MessageCore.AisinoA90OfflinePinRemain4, "Please enter offline PIN (Remain: 4)");
                put(MessageCore.AisinoA90OnlinePin, "Please enter online PIN");
                put(MessageCore.AisinoA90CompletingTransaction, "Complete transaction");
                put(MessageCore.AisinoA90ContactlessMessage, "Please tap card");
                put(MessageCore.AisinoA90ContactMessage, "Please insert card");
                put(MessageCore.AisinoA90ReadSuccess, "Read success");
                put(MessageCore.AisinoA90InputPWD, "enter pin");
                // The three button labels are held together as one string of three words.
                put(MessageCore.AisinoA90DefaultBottomButtonsText, "Cancel Clear Done");
                put(MessageCore.AisinoPinpadAmountHint, "");
                put(MessageCore.RubCurrency, "RUB");
                put(MessageCore.BynCurrency, "BYN");
                put(MessageCore.UsdCurrency, "USD");
                put(MessageCore.EurCurrency, "EUR");
                put(MessageCore.KztCurrency, "KZT");
                put(MessageCore.KwdCurrency, "KWD");
                put(MessageCore.JpyCurrency, "JPY");
                put(MessageCore.GelCurrency, "GEL");
                put(MessageCore.AisinoPinpadCompleted, "APPROVED");
                put(MessageCore.AisinoPinpadDeclined, "DECLINED");
                put(MessageCore.AisinoPinpadScanning, "Scanning...");
                put(MessageCore.AisinoPinpadScanningCompleted, "Success");
            }});
            put(LanguageCore.Turkmenian, new HashMap<MessageCore, String>() {{
                put(MessageCore.AisinoA90OfflinePin, "Пожалуйста, введите офлайн PIN");
                put(MessageCore.AisinoA90OfflinePinRemain1, "Пожалуйста, введите офлайн PIN (Последняя попытка)");
                put(MessageCore.AisinoA90OfflinePinRemain2, "Пожалуйста, введите офлайн PIN (Осталось попыток: 2)");
                put(MessageCore.AisinoA90OfflinePinRemain3, "Пожалуйста, введите офлайн PIN (Осталось попыток: 3)");
                put(MessageCore.AisinoA90OfflinePinRemain4, "Пожалуйста, введите офлайн PIN (Осталось попыток: 4)");
                put(MessageCore.AisinoA90OnlinePin, "Пожалуйста, введите онлайн PIN");
                put(MessageCore.AisinoA90CompletingTransaction, "Завершить транзакцию");
                put(MessageCore.AisinoA90ContactlessMessage, "Предъявите карту");
                put(MessageCore.AisinoA90ContactMessage, "Предъявите карту");
                put(MessageCore.AisinoA90ReadSuccess, "Успешно");
                put(MessageCore.AisinoA90InputPWD, "введите пин");
                put(MessageCore.AisinoA90DefaultBottomButtonsText, "Отмена Очистить Готово");
                put(MessageCore.AisinoPinpadAmountHint, "");
                put(MessageCore.RubCurrency, "РУБ");
                put(MessageCore.BynCurrency, "БЕЛ.РУБ");
                put(MessageCore.UsdCurrency, "USD");
                put(MessageCore.EurCurrency, "EUR");
                put(MessageCore.KztCurrency, "ТГ");
                put(MessageCore.KwdCurrency, "KWD");
                put(MessageCore.JpyCurrency, "JPY");
                put(MessageCore.GelCurrency, "ЛАРИ");
                put(MessageCore.AisinoPinpadCompleted, "ПОДТВЕРЖДЕНО");
                put(MessageCore.AisinoPinpadDeclined, "ОТКЛОНЕНО");
                put(MessageCore.AisinoPinpadScanning, "Скан...");
                put(MessageCore.AisinoPinpadScanningCompleted, "Успешно");
            }});
            put(LanguageCore.Russian, new HashMap<MessageCore, String>() {{
                put(MessageCore.AisinoA90OfflinePin, "Пожалуйста, введите офлайн PIN");
                put(MessageCore.AisinoA90OfflinePinRemain1, "Пожалуйста, введите офлайн PIN (Последняя попытка)");
                put(MessageCore.AisinoA90OfflinePinRemain2, "Пожалуйста, введите офлайн PIN (Осталось попыток: 2)");
                put(MessageCore.AisinoA90OfflinePinRemain3, "Пожалуйста, введите офлайн PIN (Осталось попыток: 3)");
                put(MessageCore.AisinoA90OfflinePinRemain4, "Пожалуйста, введите офлайн PIN (Осталось попыток: 4)");
                put(MessageCore.AisinoA90OnlinePin, "Пожалуйста, введите онлайн PIN");
                put(MessageCore.AisinoA90CompletingTransaction, "Завершить транзакцию");
                put(MessageCore.AisinoA90ContactlessMessage, "Предъявите карту");
                put(MessageCore.AisinoA90ContactMessage, "Предъявите карту");
                put(MessageCore.AisinoA90ReadSuccess, "Успешно");
                put(MessageCore.AisinoA90InputPWD, "введите пин");
                put(MessageCore.AisinoA90DefaultBottomButtonsText, "Отмена Очистить Готово");
                put(MessageCore.AisinoPinpadAmountHint, "");
                put(MessageCore.RubCurrency, "РУБ");
                put(MessageCore.BynCurrency, "БЕЛ.РУБ");
                put(MessageCore.UsdCurrency, "USD");
                put(MessageCore.EurCurrency, "EUR");
                put(MessageCore.KztCurrency, "ТГ");
                put(MessageCore.KwdCurrency, "KWD");
                put(MessageCore.JpyCurrency, "JPY");
                put(MessageCore.GelCurrency, "ЛАРИ");
                put(MessageCore.AisinoPinpadCompleted, "ПОДТВЕРЖДЕНО");
                put(MessageCore.AisinoPinpadDeclined, "ОТКЛОНЕНО");
                put(MessageCore.AisinoPinpadScanning, "Скан...");
                put(MessageCore.AisinoPinpadScanningCompleted, "Успешно");
            }});
        }});
    }

}
