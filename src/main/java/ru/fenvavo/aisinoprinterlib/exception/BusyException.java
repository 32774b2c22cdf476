/*
 * Printer error for the device-busy state, with the message fixed by its public constructor.
 */
package ru.fenvavo.aisinoprinterlib.exception;

public class BusyException extends PrinterException {

    public BusyException() {
        this("Device is busy");
    }

    private BusyException(String message) {
        super(message);
    }
}
