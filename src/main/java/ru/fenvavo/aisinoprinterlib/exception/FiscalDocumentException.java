/*
 * Printer error with a caller-supplied message, which the print task maps to the
 * missing-fiscal-document error code.
 */
package ru.fenvavo.aisinoprinterlib.exception;

public class FiscalDocumentException extends PrinterException {

    public FiscalDocumentException(String message) {
        super(message);
    }
}
