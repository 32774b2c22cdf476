/*
 * Printer error thrown for the Unknown state and for any code that does not match a state; the
 * print task reports it with the UNKNOWN error code.
 */
package ru.fenvavo.aisinoprinterlib.exception;

public class UnknownException extends PrinterException {

    public UnknownException() {
        this("Unknown printing error");
    }

    private UnknownException(String message) {
        super(message);
    }
}
