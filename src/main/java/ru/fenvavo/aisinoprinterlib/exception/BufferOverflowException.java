/*
 * Checked printer error for the buffer-overflow state that the print start call reports, always
 * carrying the fixed message "Buffer overflow".
 */
package ru.fenvavo.aisinoprinterlib.exception;

public class BufferOverflowException extends PrinterException {

    public BufferOverflowException() {
        this("Buffer overflow");
    }

    private BufferOverflowException(String message) {
        super(message);
    }
}
