/*
 * Carries the outcome of a transaction-details request. It holds the result type, result code,
 * description and parsed details response, all kept by BaseOutputData.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.details.GetTransactionDetailsResponse;

public class GetTransactionDetailsOutputData extends BaseOutputData<GetTransactionDetailsResponse> {

    /**
     * The result code is the second argument here but the last one given to the base constructor.
     */
    public GetTransactionDetailsOutputData(ResultType resultType,
                                           String resultCode,
                                           String description,
                                           GetTransactionDetailsResponse getOrderResponse) {

        super(resultType, description, getOrderResponse, resultCode);
    }

}
