/*
 * Translates a MessageReaders value into the MessageAisino constant of the same name, one case at
 * a time, for the listed prompts, currency labels and pinpad messages. DictionaryConverter calls
 * it for each dictionary entry and drops anything that comes back as unknown.
 */
package ru.fenvavo.cardreaderlib.manager.dictionary;

import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.cardreaderlib.dictionary.MessageReaders;

public class MessageConverter {

    public MessageAisino convert(MessageReaders messageReaders) {
        // The switch matches constants explicitly rather than looking them up by name, so a
        // constant added to both enums stays unmapped until a case is added here; a null argument
        // throws NullPointerException.
        switch (messageReaders) {
            case AisinoA90InputPWD: return MessageAisino.AisinoA90InputPWD;
            case AisinoA90OnlinePin: return MessageAisino.AisinoA90OnlinePin;
            case AisinoA90OfflinePin: return MessageAisino.AisinoA90OfflinePin;
            case AisinoA90ReadSuccess: return MessageAisino.AisinoA90ReadSuccess;
            case AisinoA90ContactMessage: return MessageAisino.AisinoA90ContactMessage;
            case AisinoA90OfflinePinRemain1: return MessageAisino.AisinoA90OfflinePinRemain1;
            case AisinoA90OfflinePinRemain2: return MessageAisino.AisinoA90OfflinePinRemain2;
            case AisinoA90OfflinePinRemain3: return MessageAisino.AisinoA90OfflinePinRemain3;
            case AisinoA90OfflinePinRemain4: return MessageAisino.AisinoA90OfflinePinRemain4;
            case AisinoA90ContactlessMessage: return MessageAisino.AisinoA90ContactlessMessage;
            case AisinoA90CompletingTransaction: return MessageAisino.AisinoA90CompletingTransaction;
            case AisinoA90DefaultBottomButtonsText: return MessageAisino.AisinoA90DefaultBottomButtonsText;
            case BynCurrency: return MessageAisino.BynCurrency;
            case EurCurrency: return MessageAisino.EurCurrency;
            case GelCurrency: return MessageAisino.GelCurrency;
            case JpyCurrency: return MessageAisino.JpyCurrency;
            case KwdCurrency: return MessageAisino.KwdCurrency;
            case KztCurrency: return MessageAisino.KztCurrency;
            case RubCurrency: return MessageAisino.RubCurrency;
            case UsdCurrency: return MessageAisino.UsdCurrency;
            case AisinoPinpadDeclined: return MessageAisino.AisinoPinpadDeclined;
            case AisinoPinpadCompleted: return MessageAisino.AisinoPinpadCompleted;
            case AisinoPinpadAmountHint: return MessageAisino.AisinoPinpadAmountHint;
            case AisinoPinpadScanning: return MessageAisino.AisinoPinpadScanning;
            case AisinoPinpadScanningCompleted: return MessageAisino.AisinoPinpadScanningCompleted;
            // Every MessageReaders value not listed above ends up here as unknown instead of
            // failing.
            default: return MessageAisino.unknown;
        }
    }

}
