/*
 * Printer error for the out-of-paper state of the print start call, with a fixed message.
 */
package ru.fenvavo.aisinoprinterlib.exception;

public class NoPaperException extends PrinterException {

    public NoPaperException() {
        this("Out of paper");
    }

    private NoPaperException(String message) {
        super(message);
    }
}
