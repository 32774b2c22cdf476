/*
 * Combines printing, last-reversal card payment and transaction selection callbacks.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface EasyReversalCardCallbackHandler<T extends Result>
    extends PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
    LastReversalCardPaymentCallbackHandler<T>, SelectTransactionCallbackHandler<T> {

    /**
     * Its own event asks the implementer to pick the transaction to reverse.
     */
    void onSelectTransaction();
}
