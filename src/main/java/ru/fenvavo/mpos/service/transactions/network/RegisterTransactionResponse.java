/*
 * Holds the server's reply to a transaction registration request, filled by Gson from the JSON
 * keys named in @SerializedName. Beyond the session fields of BaseSessionResponse, it carries the
 * PIData container, merchant details, the server time and location of the transaction, and the
 * reversal rules. Fields are read only through getters. A key absent from the JSON leaves its
 * field null, and the boxed Boolean and Integer types keep that null distinct from false or zero.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainerResponse;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class RegisterTransactionResponse extends BaseSessionResponse {

    /**
     * Nested PIData object, returned by getPIdataContainer even though the getter's name differs
     * from the field's.
     */
    @SerializedName("PIData")
    @Expose
    private PIdataContainerResponse pIdataContainerResponse;

    @SerializedName("MerchantID")
    @Expose
    private String merchantId;

    @SerializedName("MerchantName")
    @Expose
    private String merchantName;

    @SerializedName("MerchantAddress")
    @Expose
    private String merchantAddress;

    @SerializedName("MerchantPhone")
    @Expose
    private String merchantPhone;

    @SerializedName("MerchantWeb")
    @Expose
    private String merchantWeb;

    /**
     * Server time is kept as the raw JSON string, and no parsing happens in this class.
     */
    @SerializedName("TransServerTime")
    @Expose
    private String transactionServerTime;

    @SerializedName("TransGeoLocation")
    @Expose
    private String transactionGeoLocation;

    /**
     * GMT value sent alongside the server time, also kept as an unparsed string.
     */
    @SerializedName("GMT")
    @Expose
    private String gmt;

    @SerializedName("MerchantINN")
    @Expose
    private String merchantInn;

    /**
     * Being a Boolean rather than a boolean, a missing Reversible key reads as null, not false.
     */
    @Expose
    @SerializedName("Reversible")
    private Boolean reversible;

    @Expose
    @SerializedName("AutoReversible")
    private Boolean autoReversible;

    /**
     * Read together with the starting point and its GMT value declared below; null when the key is
     * absent.
     */
    @SerializedName("ReversalAvailabilityLimit")
    @Expose
    private Integer reversalAvailabilityLimit;

    @SerializedName("ReversalAvailabilityStartingPoint")
    @Expose
    private String reversalAvailabilityStartingPoint;

    @SerializedName("ReversalAvailabilityStartingPointGMT")
    @Expose
    private String reversalAvailabilityStartingPointGMT;


    public PIdataContainerResponse getPIdataContainer() {
        return pIdataContainerResponse;
    }


    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public String getMerchantWeb() {
        return merchantWeb;
    }

    public String getTransactionServerTime() {
        return transactionServerTime;
    }

    public String getTransactionGeoLocation() {
        return transactionGeoLocation;
    }

    public String getGmt() {
        return gmt;
    }

    public String getMerchantInn() {
        return merchantInn;
    }

    public Boolean getReversible() {
        return reversible;
    }

    public Boolean getAutoReversible() {
        return autoReversible;
    }

    public Integer getReversalAvailabilityLimit() {
        return reversalAvailabilityLimit;
    }

    public String getReversalAvailabilityStartingPoint() {
        return reversalAvailabilityStartingPoint;
    }

    public String getReversalAvailabilityStartingPointGMT() {
        return reversalAvailabilityStartingPointGMT;
    }
}
