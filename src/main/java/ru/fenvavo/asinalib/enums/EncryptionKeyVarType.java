/*
 * Gives each key type an integer code: MAC 0, DES 1, PIN_DUKPT 2, read through getCode.
 */
package ru.fenvavo.asinalib.enums;

public enum EncryptionKeyVarType {
    MAC(0),
    DES(1),
    PIN_DUKPT(2);

    private int code;

    EncryptionKeyVarType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
