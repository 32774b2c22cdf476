package ru.fenvavo.mpos.service.handling;

/**
 * Called with the transactions matching a card's short PAN (a transactions-list handler).
 */
public interface SetCardShortPanHandler extends GetTransactionsListHandler {
}
