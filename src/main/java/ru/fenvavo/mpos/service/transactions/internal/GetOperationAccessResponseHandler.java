/*
 * Callback for the operation-access request. onResult receives the output data, and retry counts
 * arrive through the inherited RepeatInternalHandler.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;

public interface GetOperationAccessResponseHandler extends RepeatInternalHandler {

    void onResult(GetOperationAccessOutputData transactionOutputData);

}
