/*
 * Gson-mapped order body from the GetOrder response: a products array plus count, amount, date and
 * status, with read-only getters and no logic.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class GetOrderInfo implements Mappable {

    /**
     * Null if the JSON has no Products key, and ProductOrderConverter.convert iterates an array of
     * this type without a null check.
     */
    @Expose
    @SerializedName(value = "Products")
    private ProductOrder[] products;

    /**
     * Count and amount stay strings exactly as received, and nothing here parses them.
     */
    @Expose
    @SerializedName(value = "ProductCount")
    private String productCount;

    @Expose
    @SerializedName(value = "Amount")
    private String amount;

    @Expose
    @SerializedName(value = "Date")
    private String date;

    @Expose
    @SerializedName(value = "StatusStr")
    private String statusStr;

    @Expose
    @SerializedName(value = "StatusCode")
    private String statusCode;

    public String getProductCount() {
        return productCount;
    }

    public ProductOrder[] getProducts() {
        return products;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusStr() {
        return statusStr;
    }

}
