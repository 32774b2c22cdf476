/*
 * Lists message keys, each holding a string code read through getCode; unlike LanguageReaders
 * there is no reverse lookup, so a code cannot be turned back into a constant here.
 */
package ru.fenvavo.cardreaderlib.dictionary;

public enum MessageReaders {
    unknown("unknown"),
    AisinoA90OnlinePin("OnlinePin"),
    AisinoA90OfflinePin("OfflinePin"),
    AisinoA90OfflinePinRemain1("OfflinePinRemain1"),
    AisinoA90OfflinePinRemain2("OfflinePinRemain2"),
    AisinoA90OfflinePinRemain3("OfflinePinRemain3"),
    AisinoA90OfflinePinRemain4("OfflinePinRemain4"),
    AisinoA90ContactMessage("ContactMessage"),
    AisinoA90ContactlessMessage("ContactlessMessage"),
    AisinoA90CompletingTransaction("CompletingTransaction"),
    AisinoA90ReadSuccess("ReadSuccess"),
    AisinoA90InputPWD("InputPWD"),
    /**
     * This code and the next are literal text containing spaces, the next one with a trailing
     * space after the colon, unlike the single-word codes around them.
     */
    AisinoA90DefaultBottomButtonsText("Cancel Clear Done"),
    AisinoPinpadAmountHint("Sum: "),
    AisinoPinpadCompleted("Completed"),
    AisinoPinpadDeclined("Declined"),
    RubCurrency("RubCurrency"),
    BynCurrency("BynCurrency"),
    UsdCurrency("UsdCurrency"),
    EurCurrency("EurCurrency"),
    KztCurrency("KztCurrency"),
    KwdCurrency("KwdCurrency"),
    JpyCurrency("JpyCurrency"),
    GelCurrency("GelCurrency"),
    AisinoPinpadScanning("PinpadScanning"),
    AisinoPinpadScanningCompleted("PinpadScanningCompleted");

    private String code;

    MessageReaders(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
