/*
 * Printer error for the overheat state of the print start call, with a fixed message.
 */
package ru.fenvavo.aisinoprinterlib.exception;

public class OverheatException extends PrinterException {

    public OverheatException() {
        this("Overheat");
    }

    private OverheatException(String message) {
        super(message);
    }
}
