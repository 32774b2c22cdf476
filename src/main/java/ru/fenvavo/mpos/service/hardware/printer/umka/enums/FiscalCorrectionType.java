/*
 * Correction kinds with their codes: independently 0 and prescribed 1.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

public enum FiscalCorrectionType {
    INDEPENDENTLY(0),
    PRESCRIBED(1),;

    private int code;

    FiscalCorrectionType(int code) {
        this.code = code;
    }

    /**
     * Both null and unmatched codes default to INDEPENDENTLY. For example, getByCode(5) gives
     * INDEPENDENTLY, while getByCode(1) gives PRESCRIBED.
     */
    public static FiscalCorrectionType getByCode(Integer code) {
        if (code == null) {
            return INDEPENDENTLY;
        }

        for (FiscalCorrectionType correctionType : FiscalCorrectionType.values()) {
            if (code == correctionType.getCode()) {
                return correctionType;
            }
        }

        return INDEPENDENTLY;
    }

    public int getCode() {
        return code;
    }

}
