/*
 * Callbacks for an e-commerce transaction flow: status changes, repeat notices, received and
 * preview data, completion, and requests for a form URL or for user contact details.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;

/**
 * It extends nothing, so it shares method names with TransactionFlowHandler but cannot be used in
 * its place.
 */
public interface EcomTransactionFlowHandler {

	void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus);

	void onRepeat(int counts);

	void onTransactionDataReceived(TransactionData transactionData);

	void onPreviewTransactionDataReceived(TransactionData transactionData);

	void onTransactionCompleted();

	void onFormUrlRequested(String referenceCode);

	void onUserInformationRequested(boolean isRequestEmail, boolean isRequestPhone);

}
