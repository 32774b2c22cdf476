/*
 * Callback contract for a reversal, which combines printing, transaction selection, short PAN and
 * transaction flow callbacks with an explicit transaction-selection request.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface ReversalCallbackHandler<T extends Result>
        extends PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
        SelectTransactionCallbackHandler<T>,
        SetCardShortPanCallbackHandler<T>,
        TransactionFlowCallbackHandler<T> {

    void onSelectTransaction();

}
