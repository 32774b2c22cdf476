/*
 * Cash and electronic payment instruments, each tied to the numeric code returned by getCode.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

public enum FiscalPaymentInstrument {
    Cash(1031), Electronic(1081);

    private int code;

    FiscalPaymentInstrument(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
