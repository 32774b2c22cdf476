package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;

/**
 * Called with the transactions matching a card's short PAN.
 */
public interface SetCardShortPanHandler extends RepeatHandler<GetTransactionsListResult> {
}
