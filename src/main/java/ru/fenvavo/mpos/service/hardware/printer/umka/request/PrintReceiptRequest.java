/*
 * Wraps one document. toString delegates to it and prints "null" if setDocument was never called.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.request;

/**
 * Body of the fiscal check, cycle open and cycle close requests: one document.
 */
public class PrintReceiptRequest {

    private Document document;

    public void setDocument(Document document) {
        this.document = document;
    }

    @Override
    public String toString() {
        return "document: " + document;
    }
}
