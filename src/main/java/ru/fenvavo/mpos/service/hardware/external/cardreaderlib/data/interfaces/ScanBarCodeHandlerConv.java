/*
 * Barcode scan result: the decoded text as a string, or an error message.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

public interface ScanBarCodeHandlerConv {
    void onCompleteBarCode(String barCodeData);
    void onError(String errorMessage);
}
