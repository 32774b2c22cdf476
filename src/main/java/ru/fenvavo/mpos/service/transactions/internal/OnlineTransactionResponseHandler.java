/*
 * All these online transaction kinds share one result type, TransactionOutputData, which is
 * delivered through onResult; repeats use the inherited RepeatInternalHandler side.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;

/**
 * Receives the processing server's answer to an online transaction request (payment, refund,
 * reversal, last operation status).
 */
public interface OnlineTransactionResponseHandler extends RepeatInternalHandler {

    void onResult(TransactionOutputData transactionOutputData);
}
