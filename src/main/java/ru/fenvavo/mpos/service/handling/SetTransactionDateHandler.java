package ru.fenvavo.mpos.service.handling;

/**
 * Called with the transactions of the date set.
 */
public interface SetTransactionDateHandler extends GetTransactionsListHandler {
}
