/*
 * Checked base type of every printer error in this package, so a caller can catch one type for any
 * device failure; the no-argument form uses a generic message.
 */
package ru.fenvavo.aisinoprinterlib.exception;

public class PrinterException extends Exception {

    public PrinterException() {
        super("Unknown error");
    }

    public PrinterException(String message) {
        super(message);
    }
}
