/*
 * Adds printing with PrinterResult of error and base data to the easy refund callbacks, with no
 * methods of its own.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface EasyAlipayRefundCallbackHandler<T extends Result>
    extends EasyRefundCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>> {

}
