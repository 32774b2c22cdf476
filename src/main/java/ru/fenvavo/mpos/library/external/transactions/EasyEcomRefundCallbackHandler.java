/*
 * Combines easy refund and printing callbacks with the e-commerce preview of transaction data. It
 * adds no methods.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface EasyEcomRefundCallbackHandler<T extends Result>
    extends EasyRefundCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
    EcomTransactionCallbackHandler {

}
