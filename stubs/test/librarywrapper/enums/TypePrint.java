/*
 * Stand-in for the Shtrih-M printer wrapper library (test.librarywrapper). Only the members the
 * app calls; ShtrihModule does the printing (see its settings).
 */
package test.librarywrapper.enums;

/** Print kinds; the codes are the app's PrintingType codes. */
public enum TypePrint {
    FISCAL_TRANSACTION(0), Z_REPORT(1), X_REPORT(2), REPEAT_TRANSACTION(3);

    private final int codeType;

    TypePrint(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
