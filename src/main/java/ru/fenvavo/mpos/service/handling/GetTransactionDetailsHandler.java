package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;

/**
 * Called with a transaction's details.
 */
public interface GetTransactionDetailsHandler extends RepeatHandler<GetTransactionDetailsResult> {
}
