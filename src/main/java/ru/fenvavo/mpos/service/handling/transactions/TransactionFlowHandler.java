/*
 * Base callbacks a transaction flow reports to its caller: initialisation, data received or
 * failed, status changes, order sent, completion, repeats, user information requests and errors.
 * The card-reading, card, TID and firmware handlers extend it with their device-specific steps.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public interface TransactionFlowHandler {

	public void onTransactionInit();

	public void onTransactionDataReceived(TransactionData transactionData);

	/**
	 * Receives the same TransactionData type as the success callback, so one data object serves
	 * both outcomes.
	 */
	public void onTransactionDataReceivedError(TransactionData transactionData);

	public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus);

	public void onSendOrderComplete();

	public void onTransactionCompleted();

	public void onRepeat(int counts);

	/**
	 * User information requested.
	 * 
	 * @param isRequestEmail
	 *            flag required fill email
	 * @param isRequestPhone
	 *            flag required fill phone
	 */
	public void onUserInformationRequested(boolean isRequestEmail, boolean isRequestPhone);

	/**
	 * onError also passes error data, while the retry variant below passes only the error handler.
	 */
	public void onError(ErrorHandler errorHandler, TransactionErrorData errorData);

	public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler);

}
