/*
 * Receives the outcome of an NFC check as one of three separate callbacks.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

public interface SoftPayCheckNfcCallbackHandler {
    void onNfcDisabled();

    void onNfcEnabled();

    void onNfcAbsents();
}
