/*
 * Combines payment, printing with PrinterResult of error and base data, and
 * revert-current-operation callbacks for cash payments, adding no methods.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface CashPaymentCallbackHandler<T extends Result>
    extends PaymentCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
    RevertCurrentOperationCallbackHandler<T> {

}
