/*
 * Single-method callback passed to completeTransaction, invoked with no data.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

public interface WaitReaderHandlerConv {
    void onOperationContinue();
}
