/*
 * Single-method callback that receives a GetCardReaderForTransactionOutputData value.
 */
package ru.fenvavo.mpos.service.hardware;

public interface GetCardReaderForTransactionInternalHandler {
    void onResult(GetCardReaderForTransactionOutputData value);
}
