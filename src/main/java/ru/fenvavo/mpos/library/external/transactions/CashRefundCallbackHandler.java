/*
 * Combines refund, transaction date setting and printing callbacks with PrinterResult of error and
 * base printer data, declaring nothing itself.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface CashRefundCallbackHandler<T extends Result> extends RefundCallbackHandler<T>,
    SetTransactionDateCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>> {

}
