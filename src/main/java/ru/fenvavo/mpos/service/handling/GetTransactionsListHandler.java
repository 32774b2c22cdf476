package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;

/**
 * Called with the list of transactions.
 */
public interface GetTransactionsListHandler extends RepeatHandler<GetTransactionsListResult> {
}
