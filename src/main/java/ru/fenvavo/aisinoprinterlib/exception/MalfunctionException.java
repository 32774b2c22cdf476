/*
 * Printer error for the malfunction state of the print start call, with a fixed message.
 */
package ru.fenvavo.aisinoprinterlib.exception;

public class MalfunctionException extends PrinterException {

    public MalfunctionException() {
        this("Malfunction");
    }

    private MalfunctionException(String message) {
        super(message);
    }
}
