/*
 * Printer error for the timeout state of the print start call, with a fixed message; it is not the
 * concurrency timeout exception of the standard library.
 */
package ru.fenvavo.aisinoprinterlib.exception;

public class TimeoutException extends PrinterException {

    public TimeoutException() {
        this("Timeout");
    }

    private TimeoutException(String message) {
        super(message);
    }
}
