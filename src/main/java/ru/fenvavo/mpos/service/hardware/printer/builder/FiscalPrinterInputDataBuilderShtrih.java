/*
 * Wraps the Shtrih printer's inputs into one ShtrihPrinterInputData by passing every argument
 * unchanged to its constructor, with no checks or defaults.
 */
package ru.fenvavo.mpos.service.hardware.printer.builder;

import java.util.List;

import test.librarywrapper.data.GoodsData;
import test.librarywrapper.data.ReceiptInformation;
import test.librarywrapper.data.ShtrihPrinterInputData;
import test.librarywrapper.enums.PrinterOperationType;

public class FiscalPrinterInputDataBuilderShtrih {

    /**
     * Arguments reach the constructor in the same order, and null goodsData, comment or
     * receiptInformation are passed on as they are.
     */
    public static ShtrihPrinterInputData build(PrinterOperationType printerOperationType, List<GoodsData> goodsData,
                                               boolean isCash, String comment,
                                               ReceiptInformation receiptInformation) {
        return new ShtrihPrinterInputData(printerOperationType, goodsData, isCash, comment, receiptInformation);
    }

}
