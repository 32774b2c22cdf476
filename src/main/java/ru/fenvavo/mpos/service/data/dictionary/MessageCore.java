/*
 * Maps each dialog message constant to a fixed string code that getCode returns; the codes are set
 * once in the constructor and never change.
 */
package ru.fenvavo.mpos.service.data.dictionary;

/**
 * Enum that contains codes of dialog messages.
 *
 */
public enum MessageCore {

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
     * Unlike most constants here, these codes hold literal display text, such as space-separated
     * button labels, rather than a key-like name.
     */
    AisinoA90DefaultBottomButtonsText("Cancel Clear Done"),
    AisinoPinpadAmountHint("Sum: "),
    AisinoPinpadCompleted("Completed"),
    AisinoPinpadDeclined("Declined"),

    // PIN pad Currency symbols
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

    /**
     * Holds the string passed to the constructor; getCode returns it unchanged.
     */
    private String code;

    MessageCore(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
