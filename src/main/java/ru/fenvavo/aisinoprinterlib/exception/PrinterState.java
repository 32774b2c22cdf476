/*
 * Maps the integer status returned by the printer's start call to a named state, using the codes 0
 * to 8 declared below. The command layer switches on the result to choose which exception to
 * throw.
 */
package ru.fenvavo.aisinoprinterlib.exception;

public enum PrinterState {
    Ok(0),
    Busy(1),
    OutOfPaper(2),
    Overheat(3),
    Timeout(4),
    Malfunction(5),
    NoInstalledFonts(6),
    BufferOverflow(7),
    Unknown(8);

    private int code;

    PrinterState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Linear scan over the constants; a code that matches none of them, such as 9 or -1, yields
     * Unknown, so the result is never null.
     */
    public static PrinterState getByCode(int code) {
        for (PrinterState state : PrinterState.values()) {
            if (code == state.getCode()) {
                return state;
            }
        }
        return Unknown;
    }
}
