/*
 * Firmware update flow callbacks: the base transaction events plus a reconnect notice and a notice
 * that no update is needed.
 */
package ru.fenvavo.mpos.service.handling.transactions;

public interface UpdateFirmwareFlowHandler extends TransactionFlowHandler {
	
	/**
	 * 
	 * @see TransactionData#isReconnectNeededToProcess
	 * 
	 */
	void onReconnectNeededToProcess();

	void noNeedUpdate();
	
	
}
