/*
 * One purchased item read from request JSON by Gson. It holds the name, the count under key
 * buyCount, and a price string that GoodsDataListConverter parses.
 */
package ru.fenvavo.mpos.service.externalapplication.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtAppItem {
    @SerializedName("itemName")
    @Expose
    private String itemName;
    @SerializedName("buyCount")
    @Expose
    private Integer count;
    @SerializedName("price")
    @Expose
    private String price;

    public String getItemName() {
        return itemName;
    }

    public Integer getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }
}
