/*
 * Bundles the SetStepParams, SetTransactionData, TransactionFlow and GetTransactionDetails
 * callbacks into one payment handler type, all bound to the same result type T.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface PaymentCallbackHandler<T extends Result> extends SetStepParamsCallbackHandler<T>,
        SetTransactionDataCallbackHandler<T>,
        TransactionFlowCallbackHandler<T>,
        GetTransactionDetailsCallbackHandler<T> {
}
