/*
 * Tags each command with a numeric group and a readable name, and callers get the number only as a
 * string through getCode. The controller passes UNSUPPORTED_OPERATION's getCode as both the code
 * and the errorType of a CommandError, with getType as its description.
 */
package ru.fenvavo.aisino_common.errors;

/**
 * The command an error came from: a numeric code (the reader's custom error group) and a name.
 */
public enum ErrorType {
    CONNECT(0, "Connection error"),
    LOAD_PUBLIC_KEY(1, "Load public key error"),
    LOAD_AID(2, "Load aid error"),
    LOAD_KEYS(3, "Load keys error"),
    PAYMENT(4, "Payment process error"),
    COMPLETE_TRANSACTION(5, "Complete payment error"),
    GET_TLV(6, "Get tlv error"),
    GET_VERSION(7, "Get version error"),
    GET_KSN(8, "Get ksn error"),
    READ_CARD(9, "Read card error"),
    UNSUPPORTED_OPERATION(10, "Unsupported operation"),
    GET_SERIAL_NUMBER(11, "Get serial number error"),
    LOAD_DES_MASTER_KEY(12, "Load des master key error"),
    LOAD_DES_DATA_KEY(13, "Load des data key error"),
    UPDATE_FIRMWARE_KEY(16, "Update firmware error"),
    SCAN_BAR_CODE(17, "Scan BarCode Error"),
    MAC_CALCULATION(18, "Mac calculation error"),
    CHECK_KCV(19, "Check kcv error"),
    ENCRYPT_BY_CUSTOM_KEY(20, "Encrypt by custom key error");

    private final int code;
    private final String type;

    ErrorType(int code, String type) {
        this.code = code;
        this.type = type;
    }

    /**
     * Turns the int into decimal text, so ENCRYPT_BY_CUSTOM_KEY gives "20", to fit CommandError's
     * string fields.
     */
    public String getCode() {
        return Integer.toString(code);
    }

    public String getType() {
        return type;
    }
}
