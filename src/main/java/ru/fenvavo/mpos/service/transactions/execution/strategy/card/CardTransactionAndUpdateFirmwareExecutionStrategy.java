/*
 * Card strategy contract with one extra operation: update the reader's base firmware, then start
 * the transaction.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public interface CardTransactionAndUpdateFirmwareExecutionStrategy<T extends CardTransactionInternalHandler> extends CardTransactionExecutionStrategy<T> {

    void updateBaseFirmwareThenStartTransaction();
}
