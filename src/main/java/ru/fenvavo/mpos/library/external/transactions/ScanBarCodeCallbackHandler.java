/*
 * Reports a scanned barcode string or an error description, on top of the card reader callbacks.
 */
package ru.fenvavo.mpos.library.external.transactions;

public interface ScanBarCodeCallbackHandler extends GetCardReaderForTransactionCallbackHandler{


    void onCompleteBarCode(String barCode);

    void onError(String description);

}
