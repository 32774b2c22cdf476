/*
 * Stand-in for com.example.pppoo.printeraisinodemo.enums.PrinterState, the result codes of the A90
 * printer controller (an outside library, not in the tree) as A90PaymobPrinterHelper reads them:
 * 0 ok, 2 paper out, 3 cover open, 16 error, 17 not initialised. No device input.
 */
package com.example.pppoo.printeraisinodemo.enums;

public enum PrinterState {
    OK(0),
    OUT_OF_PAPER(2),
    COVER_OPEN(3),
    ERROR(16),
    NOT_INITIALIZED(17);

    private final int code;

    PrinterState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Any other code is ERROR. */
    public static PrinterState getByCode(int code) {
        for (PrinterState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return ERROR;
    }
}
