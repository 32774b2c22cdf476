package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;

/**
 * This handler is specifically for MPOS devices that support additionally function to set terminal identifier,
 * electronic journal size and merchant name.
 * 
 *
 */
public interface TIDFlowHandler extends TransactionFlowHandler {
	
	/**
	 * Called when transaction flow with TID operation is completed.
	 * 
	 * @param terminalIdResultData terminal identifier setup result data.
	 */
	void onCompliteWithTID(TerminalIdResultConvData terminalIdResultData);
	
	/**
	 * 
	 * @see TransactionData#isReconnectNeededToProcess
	 * 
	 */
	void onReconnectNeededToProcess();
	
}
