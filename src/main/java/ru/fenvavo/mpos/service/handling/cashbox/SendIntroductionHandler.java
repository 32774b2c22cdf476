/*
 * Marks a receipt-printing handler whose result is exactly PrinterReceiptResult; it declares no
 * members of its own.
 */
package ru.fenvavo.mpos.service.handling.cashbox;

import ru.fenvavo.mpos.service.handling.printer.PrintReceiptHandler;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;

public interface SendIntroductionHandler extends PrintReceiptHandler<PrinterReceiptResult> {
}
