/*
 * Carries the outcome of a request for the current transactions list. It holds the result type,
 * result code, description and parsed response, and all of them are kept by BaseOutputData.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetCurrentTransactionListResponse;

public class GetCurrentTransactionsListOutputData extends BaseOutputData<GetCurrentTransactionListResponse> {

    /**
     * The result code comes in as the second argument and is passed to the base constructor as the
     * last, so callers must keep this order.
     */
    public GetCurrentTransactionsListOutputData(ResultType resultType,
                                                String resultCode,
                                                String description,
                                                GetCurrentTransactionListResponse getCurrentTransactionListResponse) {

        super(resultType, description, getCurrentTransactionListResponse, resultCode);
    }

}
