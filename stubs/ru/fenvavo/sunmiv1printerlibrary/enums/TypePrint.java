/*
 * Stand-in for the Sunmi V1 printer library (ru.fenvavo.sunmiv1printerlibrary): the built-in
 * receipt printer of the Sunmi V1. Only the members the app calls; see SunmiV1FiscalController
 * for the settings and where the printed text goes.
 */
package ru.fenvavo.sunmiv1printerlibrary.enums;

/** Print kinds; the codes are the app's PrintingType codes. */
public enum TypePrint {
    FISCAL_TRANSACTION(0), Z_REPORT(1), X_REPORT(2), REPEAT_TRANSACTION(3), SLIP_REPORT(4);

    private final int codeType;

    TypePrint(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
