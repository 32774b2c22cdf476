/*
 * Response holder for a single ReceiptDocument, read and replaced through its getter and setter.
 */
package ru.fenvavo.mpos.service.network.response.umka;

import ru.fenvavo.mpos.service.network.response.umka.blocks.ReceiptDocument;

public class PrintReceiptResponse {

    private ReceiptDocument document;

    public ReceiptDocument getDocument() {
        return document;
    }

    public void setDocument(ReceiptDocument document) {
        this.document = document;
    }

}
