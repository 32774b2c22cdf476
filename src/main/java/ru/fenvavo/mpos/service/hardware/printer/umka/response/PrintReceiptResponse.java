/*
 * Holds one ReceiptDocument in the document field, which stays null until setDocument is called.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.ReceiptDocument;

public class PrintReceiptResponse {

    private ReceiptDocument document;

    public ReceiptDocument getDocument() {
        return document;
    }

    public void setDocument(ReceiptDocument document) {
        this.document = document;
    }

}
