package ru.fenvavo.mpos.service.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

/**
 * Flow callbacks for card transactions, covering PIN entry, application selection, reversal and
 * reconciliation.
 */
public interface CardTransactionFlowHandler extends TransactionFlowHandler {

	/**
	 * There is a {@link OnlineCardDataDto} object, cardData - {@link TransactionData}#cardData
	 * @param cardData
	 */
	void onReceiveCardData(OnlineCardDataDto cardData, boolean isMifare);
	 
	/**
	 * Required application selection flow step. {@link TransactionData}#aidList
	 * @param aidList
	 */
	void onRequiredApplicationSelection(List<ApplicationIdConv> aidList);
	
	/**
	 * Required server IP address. Please update {@link TransactionData}#usedHostAddress after user input.
	 */
	void onRequiredHostAddress();
	
	/**
	 * Called when the PIN pad buttons have to be created before the keyboard is shown.
	 */
	void onCreatePinPadButtons();

	/**
	 * {@link ICardReaderLib}#getMessageButtonData method
	 * @see TransactionData#messageButtonData
	 */
	void onShowPinPadKeyBoard(MessageButtonData messageButtonData);

	void onCloseKeyboard();

	/**
	 * Gives the keyboard style for any extra virtual keyboard setup.
	 */
	void onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleTypeConv virtualKeyboardStyleType);

	void onActivityUpdateUiThread();

	/**
	 * @param digit number of digit entered (max is
	 *              {@link TransactionData#messageButtonData}#maxPinLength)
	 */
	void onUpdateElementPin(int digit);

	/**
	 * Called when the transaction must be reversed; reason and stringData describe the cause.
	 */
	void onReversalRequired(String reason, String stringData);
	
	/**
	 * @see TransactionData#isReconnectNeededToProcess
	 */
	void onReconnectNeededToProcess();

	/**
	 * Called when a reconciliation has to run before work can go on.
	 */
	void onReconciliationRequired();
	
}
