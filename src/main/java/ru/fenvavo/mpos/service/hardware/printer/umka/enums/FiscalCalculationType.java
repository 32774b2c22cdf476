/*
 * Calculation kinds with their codes, introduction 1 and pay out 3, looked up by code.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

public enum FiscalCalculationType {
    INTRODUCTION(1), PAY_OUT(3);

    private int code;

    FiscalCalculationType(int code) {
        this.code = code;
    }

    /**
     * A null code or an unmatched one, such as 2, resolves to INTRODUCTION instead of failing.
     */
    public static FiscalCalculationType getByCode(Integer code) {
        if (code == null) {
            return INTRODUCTION;
        }

        for (FiscalCalculationType value : values()) {
            // The Integer is unboxed here; the null check above keeps this comparison from
            // throwing.
            if (code == value.getCode()) {
                return value;
            }
        }

        return INTRODUCTION;
    }

    public int getCode() {
        return code;
    }

}
