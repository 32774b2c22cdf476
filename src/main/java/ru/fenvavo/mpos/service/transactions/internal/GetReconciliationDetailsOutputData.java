/*
 * Carries the outcome of a reconciliation-details request. It holds the result type, result code,
 * description and parsed details response, all kept by BaseOutputData.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.details.GetReconciliationDetailsResponse;

public class GetReconciliationDetailsOutputData extends BaseOutputData<GetReconciliationDetailsResponse> {

    /**
     * Callers pass the result code second, but it reaches the base constructor last, so keep this
     * parameter order.
     */
    public GetReconciliationDetailsOutputData(ResultType result,
                                              String resultCode,
                                              String description,
                                              GetReconciliationDetailsResponse getOrderResponse) {
        super(result, description, getOrderResponse, resultCode);
    }

}
