/*
 * Single-method listener that receives each TransactionStatus change.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.cardreaderlib.enums.TransactionStatus;

public interface AisinaStatusCallbackHandler {
	void onStatusChanged(TransactionStatus transactionStatus);

}
