/*
 * The whole list arrives in one GetCurrentTransactionsListOutputData through onResult, while
 * repeats go through the inherited RepeatInternalHandler side.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentTransactionsListOutputData;

/**
 * Receives the list of the current (not yet closed) transactions.
 */
public interface GetCurrentTransactionsListInternalHandler extends RepeatInternalHandler {

    void onResult(GetCurrentTransactionsListOutputData data);
}
