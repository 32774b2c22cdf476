package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;

/**
 * Called with the transactions of the date set.
 */
public interface SetTransactionDateHandler extends Handler<GetTransactionsListResult> {
}
