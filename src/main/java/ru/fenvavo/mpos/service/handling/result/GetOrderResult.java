/*
 * Result carrying the order model from the server alongside a type, description and result code.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.order.GetOrderModel;

public class GetOrderResult extends BaseResult {

    private GetOrderModel getOrderModel;

    public GetOrderResult(ResultType resultType, String description, String resultCode, GetOrderModel getOrderModel) {
        super(resultType, description, resultCode);
        this.getOrderModel = getOrderModel;
    }

    public GetOrderModel getGetOrderModel() {
        return getOrderModel;
    }

}
