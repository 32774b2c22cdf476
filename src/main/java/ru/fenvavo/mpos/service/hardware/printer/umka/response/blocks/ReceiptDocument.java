/*
 * Holds one receipt data block with its result code; toString renders both as text, printing
 * "null" for any field that was never set.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

/**
 * Document block of a receipt answer: the receipt data and the result code.
 */
public class ReceiptDocument {

    private ReceiptData data;
    private Integer result;

    @Override
    public String toString() {
        return "result: " + result + ", data: " + data;
    }
}
