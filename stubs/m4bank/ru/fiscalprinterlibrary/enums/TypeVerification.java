/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * Cardholder verification method, read through getTypeVerification rather than a getCode method.
 */
public enum TypeVerification {

    PIN_CODE(0),
    SIGNATURE(1),
    NO_SIGN_NO_PIN(2),
    PIN_AND_SIGN(3);
    private int codeType;

    TypeVerification(int codeType) {
        this.codeType = codeType;
    }
}
