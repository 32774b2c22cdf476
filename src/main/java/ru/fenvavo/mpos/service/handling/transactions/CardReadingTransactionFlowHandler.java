package ru.fenvavo.mpos.service.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.SimpleCardTransactionData;

/**
 * Flow callbacks for transactions that only read a card, without online card processing.
 */
public interface CardReadingTransactionFlowHandler extends TransactionFlowHandler {

	/**
	 * There is a {@link SimpleCardTransactionData} object, cardData - {@link TransactionData}#cardData
	 * @param cardData
	 */
	void onReceiveCardData(SimpleCardTransactionData cardData);

	/**
	 * Required application selection flow step. {@link TransactionData}#aidList
	 * @param aidList list of {@link ApplicationIdConv} 
	 */
	void onRequiredApplicationSelection(List<ApplicationIdConv> aidList);
	
	/**
	 * 
	 * @see TransactionData#isReconnectNeededToProcess
	 * 
	 */
	void onReconnectNeededToProcess();
	
	
}
