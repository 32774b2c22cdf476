/*
 * Printer error for the no-installed-fonts state of the print start call, with a fixed message.
 */
package ru.fenvavo.aisinoprinterlib.exception;

public class NoInstalledFontsException extends PrinterException {

    public NoInstalledFontsException() {
        this("No installed fonts");
    }

    private NoInstalledFontsException(String message) {
        super(message);
    }
}
