/*
 * Contract for finishing an online transaction once the host has answered. An implementation
 * receives the output data, the host result, the transaction's data and DTO, and the handler to
 * report to.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public interface OnlineTransactionResponseCompleteStrategy {

    void completeTransaction(TransactionOutputData data,
                             PIDataAbstractHostResult pidTransactionResponse,
                             TransactionData transactionData,
                             TransactionDto transactionDto,
                             TransactionInternalHandler outerHandler);


}
