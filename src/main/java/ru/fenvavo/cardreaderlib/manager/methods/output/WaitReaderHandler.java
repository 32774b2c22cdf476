/*
 * A single callback signalling that a waiting operation may continue.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

public interface WaitReaderHandler {

    void onOperationContinue();
}
