/*
 * Carries the outcome of an order request. It holds the result type, result code, description and
 * parsed order response, all kept by BaseOutputData.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.order.GetOrderResponse;

public class GetOrderOutputData extends BaseOutputData<GetOrderResponse> {

    /**
     * The result code arrives second but is passed to the base constructor last.
     */
    public GetOrderOutputData(ResultType resultType,
                              String resultCode,
                              String description,
                              GetOrderResponse getOrderResponse) {

        super(resultType, description, getOrderResponse, resultCode);
    }

}
