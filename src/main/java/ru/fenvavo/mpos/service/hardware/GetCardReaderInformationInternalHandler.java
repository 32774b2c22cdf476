/*
 * Single-method callback that receives a GetCardReaderInformationOutputData value.
 */
package ru.fenvavo.mpos.service.hardware;

public interface GetCardReaderInformationInternalHandler {
    void onResult(GetCardReaderInformationOutputData value);
}
