package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Reconciliation (totals) run on the card reader.
 */
public interface ReconciliationCallbackHandler<T extends Result>
    extends GetCardReaderForTransactionCallbackHandler<T>, TransactionFlowCallbackHandler<T>,
    TryToReconnectToCardReaderCallbackHandler<T> {
}
