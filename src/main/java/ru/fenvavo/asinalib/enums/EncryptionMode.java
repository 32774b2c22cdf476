/*
 * Pairs each EBC or CBC encrypt or decrypt mode with an integer code; encrypt codes are odd,
 * decrypt codes even.
 */
package ru.fenvavo.asinalib.enums;

public enum EncryptionMode {
    ENCRYPT_EBC(1),
    DECRYPT_EBC(0),
    ENCRYPT_CBC(3),
    DECRYPT_CBC(2);

    private int code;

    EncryptionMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
