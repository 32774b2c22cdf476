package ru.fenvavo.asinalib.enums;

public enum DukptPinKeyEncryptType {
    //указывает, каким способом инкриптить зашифрованый ПИН
    PLAIN(0),
    ENCRYPT(1);
    private int code;

    /**
     * The code is the numeric mode handed on for PIN encryption: 0 for plain, 1 for encrypted.
     */
    DukptPinKeyEncryptType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
