/*
 * Transaction callbacks extended with two firmware update outcomes: no update needed, or success.
 */
package ru.fenvavo.mpos.service.transactions.handling;

public interface UpdateFirmwareInternalHandler extends TransactionInternalHandler {
    void noNeedUpdate();
    void onSuccess();
}
