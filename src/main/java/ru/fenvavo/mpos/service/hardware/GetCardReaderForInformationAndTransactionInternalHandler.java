/*
 * Receives each combined reader-and-information result produced by the device callback handler.
 */
package ru.fenvavo.mpos.service.hardware;

public interface GetCardReaderForInformationAndTransactionInternalHandler {
    void onResult(GetCardReaderInformationAndTransactionOutputData value);
}
