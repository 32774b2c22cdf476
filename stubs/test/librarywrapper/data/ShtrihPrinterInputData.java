/*
 * Stand-in for the Shtrih-M printer wrapper library (test.librarywrapper). Only the members the
 * app calls; ShtrihModule does the printing (see its settings).
 */
package test.librarywrapper.data;

import java.util.List;

import test.librarywrapper.enums.PrinterOperationType;

/** What to print on a receipt: operation, positions, payment kind, a comment line. */
public class ShtrihPrinterInputData {
    private final PrinterOperationType printerOperationType;
    private final List<GoodsData> goodsData;
    private final boolean cash;
    private final String comment;
    private final ReceiptInformation receiptInformation;

    public ShtrihPrinterInputData(PrinterOperationType printerOperationType, List<GoodsData> goodsData, boolean cash,
                                  String comment, ReceiptInformation receiptInformation) {
        this.printerOperationType = printerOperationType;
        this.goodsData = goodsData;
        this.cash = cash;
        this.comment = comment;
        this.receiptInformation = receiptInformation;
    }

    public PrinterOperationType getPrinterOperationType() {
        return printerOperationType;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public boolean isCash() {
        return cash;
    }

    public String getComment() {
        return comment;
    }

    public ReceiptInformation getReceiptInformation() {
        return receiptInformation;
    }
}
