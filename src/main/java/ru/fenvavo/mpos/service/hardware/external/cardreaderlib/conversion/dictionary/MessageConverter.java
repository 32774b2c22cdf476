/*
 * Maps mpos-sdk MessageCore keys onto the reader library's MessageReaders keys one by one.
 * DictionaryConverter uses it to rebuild each language's message table, and it drops any key that
 * comes back as MessageReaders.unknown.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.dictionary;

import ru.fenvavo.cardreaderlib.dictionary.MessageReaders;
import ru.fenvavo.mpos.service.data.dictionary.MessageCore;

/**
 * Конвертер сообщений из пакета mpos-sdk к сообщениям пакета ридеров
 */
public class MessageConverter {

    /**
     * Конвертировать из формата mpos-sdk в формат ридеров
     *
     * @param message сообщение в формате mpos-sdk
     * @return сообщение в формате ридеров
     */
    public MessageReaders convert(MessageCore message) {
        // There is no null check before the switch, and switching on a null enum throws
        // NullPointerException.
        switch (message) {
            // Each listed constant maps to the same-named reader constant, so a new message needs
            // a constant in both enums and a case here; without the case it falls to unknown and
            // is left out of the reader's dictionary without any error.
            case AisinoA90InputPWD:
                return MessageReaders.AisinoA90InputPWD;
            case AisinoA90OnlinePin:
                return MessageReaders.AisinoA90OnlinePin;
            case AisinoA90OfflinePin:
                return MessageReaders.AisinoA90OfflinePin;
            case AisinoA90ReadSuccess:
                return MessageReaders.AisinoA90ReadSuccess;
            case AisinoA90ContactMessage:
                return MessageReaders.AisinoA90ContactMessage;
            case AisinoA90OfflinePinRemain1:
                return MessageReaders.AisinoA90OfflinePinRemain1;
            case AisinoA90OfflinePinRemain2:
                return MessageReaders.AisinoA90OfflinePinRemain2;
            case AisinoA90OfflinePinRemain3:
                return MessageReaders.AisinoA90OfflinePinRemain3;
            case AisinoA90OfflinePinRemain4:
                return MessageReaders.AisinoA90OfflinePinRemain4;
            case AisinoA90ContactlessMessage:
                return MessageReaders.AisinoA90ContactlessMessage;
            case AisinoA90CompletingTransaction:
                return MessageReaders.AisinoA90CompletingTransaction;
            case AisinoA90DefaultBottomButtonsText:
                return MessageReaders.AisinoA90DefaultBottomButtonsText;
            // Currency names are messages too, so a currency missing from this list has no
            // reader-side label after dictionary conversion.
            case BynCurrency:
                return MessageReaders.BynCurrency;
            case EurCurrency:
                return MessageReaders.EurCurrency;
            case GelCurrency:
                return MessageReaders.GelCurrency;
            case JpyCurrency:
                return MessageReaders.JpyCurrency;
            case KwdCurrency:
                return MessageReaders.KwdCurrency;
            case KztCurrency:
                return MessageReaders.KztCurrency;
            case RubCurrency:
                return MessageReaders.RubCurrency;
            case UsdCurrency:
                return MessageReaders.UsdCurrency;
            case AisinoPinpadDeclined:
                return MessageReaders.AisinoPinpadDeclined;
            case AisinoPinpadCompleted:
                return MessageReaders.AisinoPinpadCompleted;
            case AisinoPinpadAmountHint:
                return MessageReaders.AisinoPinpadAmountHint;
            case AisinoPinpadScanning:
                return MessageReaders.AisinoPinpadScanning;
            case AisinoPinpadScanningCompleted:
                return MessageReaders.AisinoPinpadScanningCompleted;
            // unknown is the value DictionaryConverter filters on, so returning it means the entry
            // is skipped, not stored under a shared unknown key.
            default:
                return MessageReaders.unknown;
        }
    }

}
