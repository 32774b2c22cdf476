/*
 * Reports the outcome of a barcode scan as the scanned text on success or as an error string.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

public interface ScanBarCodeResultHandler {

    void unsupportedMethod();

    void onSuccess(String barCodeData);

    void onError(String error);
}
