/*
 * Order line item: the ProductBase fields plus the ordered count as a string and the line amount
 * as a long.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductOrder extends ProductBase {

    @SerializedName(value = "Count")
    @Expose
    private String count;
    /**
     * Primitive, so it defaults to 0 when absent from the JSON.
     */
    @SerializedName(value = "Amount")
    @Expose
    private long amount;

    public String getCount() {
        return count;
    }

    public long getAmount() {
        return amount;
    }

}
