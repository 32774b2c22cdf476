/*
 * Carries the outcome of a request for the list of transactions open to refund. It holds the
 * result type, result code, description and parsed list, all kept by BaseOutputData.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListResponse;

public class GetTransactionListForRefundOutputData extends BaseOutputData<GetTransactionListResponse> {

    /**
     * The result code comes in second and is passed on last to the base constructor.
     */
    public GetTransactionListForRefundOutputData(ResultType resultType,
                                                 String resultCode,
                                                 String description,
                                                 GetTransactionListResponse getOrderResponse) {

        super(resultType, description, getOrderResponse, resultCode);
    }

}
