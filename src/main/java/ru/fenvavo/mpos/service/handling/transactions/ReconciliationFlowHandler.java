/*
 * Implementers receive every TransactionFlowHandler callback plus the one added below.
 */
package ru.fenvavo.mpos.service.handling.transactions;

/**
 * Flow handler of a reconciliation (close of day with the host, with or without closing the
 * day): the transaction flow callbacks plus the request to reconnect the card reader.
 */
public interface ReconciliationFlowHandler extends TransactionFlowHandler {

	/**
	 * Takes no arguments, so the implementer alone decides how the reconnect is carried out.
	 */
	void onReconnectNeededToProcess();

}
