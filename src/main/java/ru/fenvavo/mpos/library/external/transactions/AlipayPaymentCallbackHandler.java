/*
 * Combines payment, printing (results carry printer error and base data) and
 * revert-current-operation callbacks. Its own event asks the implementer for the transaction bar
 * code.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface AlipayPaymentCallbackHandler<T extends Result>
    extends PaymentCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
    RevertCurrentOperationCallbackHandler<T> {

    void onTransactionBarCodeRequested();
}
