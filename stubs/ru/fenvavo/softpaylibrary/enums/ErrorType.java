// Stand-in for ru.fenvavo.softpaylibrary.enums.ErrorType (SoftPOS NFC payment SDK): error kinds, with the negative codes the library maps.
package ru.fenvavo.softpaylibrary.enums;

public enum ErrorType {
    LOAD_AID_ERROR(-3),
    LOAD_PUBLIC_KEYS(-7),
    GET_DEVICE_INFO(-11),
    WRITE_TERMINAL_KEY_ERROR(-13),
    GET_TLV(-14),
    READ_CARD(-15),
    READ_CARD_DECLINE_ERROR(-18),
    START_TRANSACTION_ERROR(-19),
    COMPLETE_TRANSACTION(-20);

    private final int code;

    ErrorType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
