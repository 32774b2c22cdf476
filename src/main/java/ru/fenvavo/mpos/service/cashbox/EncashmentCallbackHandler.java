/*
 * Callback pair for cashbox operations: one method signals success, the other signals failure with
 * a message.
 */
package ru.fenvavo.mpos.service.cashbox;

public interface EncashmentCallbackHandler {
    void onSuccess();

    void onError(String message);
}
