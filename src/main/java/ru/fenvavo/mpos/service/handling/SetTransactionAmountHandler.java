package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

/**
 * Called with the result of setting the transaction amount.
 */
public interface SetTransactionAmountHandler extends Handler<SetTransactionAmountResult> {
}
