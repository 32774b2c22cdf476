/*
 * Gson-mapped product fields shared by order items. Each field maps to the JSON key in its
 * SerializedName and is read through a getter, with no logic of its own.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class ProductBase implements Mappable {

    @SerializedName(value = "Title")
    @Expose
    private String title;
    @SerializedName(value = "Description")
    @Expose
    private String description;
    @SerializedName(value = "Images")
    @Expose
    private String[] images;
    /**
     * A primitive long, so a missing Price key leaves 0 rather than null. RealPrice behaves the
     * same, while the Integer fields stay null.
     */
    @SerializedName(value = "Price")
    @Expose
    private long price;
    @SerializedName(value = "Currency")
    @Expose
    private String currency;
    @SerializedName(value = "VendorCode")
    @Expose
    private String vendorCode;
    @SerializedName(value = "Weight")
    @Expose
    private String weight;
    @SerializedName(value = "TaxRate")
    @Expose
    private Integer taxRate;
    /**
     * ProductOrderConverter reads this twice, copying it into both exponent and quantityExponent
     * of the model.
     */
    @SerializedName(value = "Exponent")
    @Expose
    private Integer exponent;
    /**
     * Kept as an Integer from the JSON; neither this class nor the converter interprets it as a
     * flag.
     */
    @SerializedName(value = "TitleChange")
    @Expose
    private Integer titleChangeEnabled;
    @SerializedName(value = "ChangedTitle")
    @Expose
    private String changedTitle;
    @SerializedName(value = "PriceChange")
    @Expose
    private Integer priceChangeEnabled;
    /**
     * Held separately from Price, and both values are copied unchanged to ProductOrderModel.
     */
    @SerializedName(value = "RealPrice")
    @Expose
    private long realPrice;
    /**
     * Copied unchanged into the model's type field.
     */
    @SerializedName(value = "Type")
    @Expose
    private Integer type;

    public String getCurrency() {
        return currency;
    }

    public long getRealPrice() {
        return realPrice;
    }

    public Integer getExponent() {
        return exponent;
    }

    public Integer getPriceChangeEnabled() {
        return priceChangeEnabled;
    }

    public String getChangedTitle() {
        return changedTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String[] getImages() {
        return images;
    }

    public long getPrice() {
        return price;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getWeight() {
        return weight;
    }

    public Integer getTaxRate() {
        return taxRate;
    }

    public Integer getTitleChangeEnabled() {
        return titleChangeEnabled;
    }

    public Integer getType() {
        return type;
    }

}
