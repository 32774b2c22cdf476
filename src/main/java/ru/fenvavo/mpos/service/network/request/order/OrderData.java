/*
 * Holds one order line item for Gson serialization. The constructor sets all nine fields, and the
 * class declares no getters or setters, so their values stay as given at creation.
 */
package ru.fenvavo.mpos.service.network.request.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class OrderData implements Mappable {

    /**
     * Count of products
     */
    @SerializedName("Count")
    @Expose
    private Integer count;

    /**
     * Identifier product
     */
    @SerializedName("ProductId")
    @Expose
    private String productId;

    @SerializedName("OriginalTitle")
    @Expose
    private String originalTitle;

    @SerializedName("ChangedTitle")
    @Expose
    private String changedTitle;

    /**
     * The Java field names differ from the JSON keys: originalPrice is written as Price, and
     * changedPrice below as RealPrice.
     */
    @SerializedName("Price")
    @Expose
    private Long originalPrice;

    @SerializedName("RealPrice")
    @Expose
    private Long changedPrice;

    /**
     * Currency code
     */
    @SerializedName("Currency")
    @Expose
    private String currency;

    /**
     * Tax rate
     */
    @SerializedName("TaxRate")
    @Expose
    private Integer taxRate;

    @SerializedName("Type")
    @Expose
    private Integer type;

    public OrderData(String productId, int count, String originalTitle, String changedTitle, long originalPrice, long changedPrice,
                     Integer taxRate, String currency, Integer type) {
        // count, originalPrice and changedPrice come from primitive arguments and are autoboxed,
        // so they are never null; taxRate and type come in as Integer and can be null.
        this.count = count;
        this.productId = productId;
        this.originalTitle = originalTitle;
        this.changedTitle = changedTitle;
        this.originalPrice = originalPrice;
        this.changedPrice = changedPrice;
        this.currency = currency;
        this.taxRate = taxRate;
        this.type = type;
    }

}
