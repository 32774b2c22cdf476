/*
 * Handler limited to PrinterReceiptResult or its subclasses, and the parent of the cashbox
 * handlers in this package set.
 */
package ru.fenvavo.mpos.service.handling.printer;

import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;

public interface PrintReceiptHandler<T extends PrinterReceiptResult> extends Handler<T> {
}
