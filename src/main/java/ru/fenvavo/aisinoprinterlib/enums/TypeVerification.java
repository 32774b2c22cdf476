/*
 * Cardholder verification methods with codes 0 to 3. getTypeVerification returns the code, for
 * example 3 for PIN_AND_SIGN.
 */
package ru.fenvavo.aisinoprinterlib.enums;

public enum TypeVerification {

    PIN_CODE(0),
    SIGNATURE(1),
    NO_SIGN_NO_PIN(2),
    PIN_AND_SIGN(3);
    private int codeType;

    TypeVerification(int codeType) {
        this.codeType = codeType;
    }

    public int getTypeVerification() {
        return codeType;
    }
}
