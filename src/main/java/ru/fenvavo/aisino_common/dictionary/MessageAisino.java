/*
 * Names every message text the reader can show; these constants are the inner keys of the
 * per-language maps in DictionaryAisino. Adding a message means adding a constant here and a text
 * in each language's map.
 */
package ru.fenvavo.aisino_common.dictionary;

/**
 * Messages the reader shows on its own screen (A90 PIN pad, payment prompts, currency names).
 */
public enum MessageAisino {
    AisinoA90InputPWD,
    AisinoA90OnlinePin,
    AisinoA90OfflinePin,
    AisinoA90ReadSuccess,
    AisinoA90ContactMessage,
    AisinoA90OfflinePinRemain1,
    AisinoA90OfflinePinRemain2,
    AisinoA90OfflinePinRemain3,
    AisinoA90OfflinePinRemain4,
    AisinoA90ContactlessMessage,
    AisinoA90CompletingTransaction,
    AisinoA90DefaultBottomButtonsText,
    BynCurrency,
    EurCurrency,
    GelCurrency,
    JpyCurrency,
    KwdCurrency,
    KztCurrency,
    RubCurrency,
    UsdCurrency,
    AisinoPinpadDeclined,
    AisinoPinpadCompleted,
    AisinoPinpadAmountHint,
    AisinoPinpadScanning,
    AisinoPinpadScanningCompleted,
    unknown
}
