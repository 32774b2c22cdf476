/*
 * Like GetOrderResult but built on Result instead of BaseResult, carrying the same order model.
 * The three leading values are passed on in the order they arrive.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.network.order.GetOrderModel;

public class GetOrderResultExternal extends Result {

    private GetOrderModel getOrderModel;

    public GetOrderResultExternal(ResultType resultType, String description, String resultCode, GetOrderModel getOrderModel) {
        super(resultType, description, resultCode);
        this.getOrderModel = getOrderModel;
    }

    public GetOrderModel getGetOrderModel() {
        return getOrderModel;
    }

}
