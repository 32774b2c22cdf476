/*
 * The handler type used by the transaction execution strategies. It adds events for transaction
 * number and day, transaction data, user information and completion to the base callbacks.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public interface TransactionInternalHandler extends SimpleBaseTransactionInternalHandler {
    void onIncreaseTransactionNumberAndOperDay();

    void onAppendTransactionDayAndNumberForReversal();

    void onTransactionDataReceived(TransactionData transactionData);

    /**
     * The two flags say which of the two user information pages are required.
     */
    void onUserInformationRequested(boolean requiredFirstPage, boolean requiredSecondPage);

    void onTransactionDataReceivedError(TransactionData transactionData);

    void onSendOrderComplete();

    void onConfigurationCompleted();

    void onTransactionInit();

    void onTransactionCompleted();

}
