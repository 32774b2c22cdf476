/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.enums;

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
