/*
 * Session response for GetOrder that adds the order body and a GMT string, both read through plain
 * getters.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class GetOrderResponse extends BaseSessionResponse {

    /**
     * Null when the JSON carries no Order key.
     */
    @Expose
    @SerializedName(value = "Order")
    private GetOrderInfo order;

    @Expose
    @SerializedName(value = "GMT")
    private String gmt;

    public GetOrderInfo getOrder() {
        return order;
    }

    public String getGmt() {
        return gmt;
    }
}
