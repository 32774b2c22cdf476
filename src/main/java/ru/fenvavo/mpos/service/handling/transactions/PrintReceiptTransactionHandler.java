package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.printer.PrintReceiptHandler;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;

/**
 * Transaction receipt printing handler.
 * 
 */
public interface PrintReceiptTransactionHandler extends PrintReceiptHandler<PrinterReceiptResult>, RepeatHandler<PrinterReceiptResult> {

}
