/*
 * Holds a processing host's reply to a card transaction as Gson fills it from the JSON keys named
 * in each @SerializedName. @Expose only matters when the Gson instance is built to skip unexposed
 * fields; then every field here is read from the JSON. The fields are private and have no setters,
 * so values come only from deserialisation and are read through the getters. A key missing from
 * the JSON leaves its field null, so every getter may return null. Subclasses supply getAmount, so
 * callers can read the amount of any reply without knowing which kind they hold.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Answer of the processing server to an online transaction (payment, refund, reversal): the
 * host's answer, the card fields it returns and the merchant and terminal the operation ran on.
 * Each kind of answer reads its amount from its own key.
 */
public abstract class AbstractTransactionResponse extends BaseSessionResponse {

    /**
     * Nested object under the "PIData" key, deserialised as PIDataAbstractHostResult.
     */
    @Expose
    @SerializedName("PIData")
    private PIDataAbstractHostResult pIDataAbstractHostResult;

    /**
     * Kept as the raw string the host sent; nothing here parses it or compares it with a success
     * code.
     */
    @Expose
    @SerializedName("HostResultCode")
    private String hostResultCode;

    @Expose
    @SerializedName("HostResultString")
    private String hostResultString;

    @Expose
    @SerializedName("AuthCode")
    private String authCode;

    @Expose
    @SerializedName("RRN")
    private String rrn;

    @Expose
    @SerializedName("ApplicationID")
    private String applicationId;

    @Expose
    @SerializedName("ApplicationLabel")
    private String applicationLabel;

    @Expose
    @SerializedName("TerminalID")
    private String terminalId;

    @Expose
    @SerializedName("TerminalName")
    private String terminalName;

    /**
     * The whole TLV data arrives as one string and is passed on as is.
     */
    @Expose
    @SerializedName("TLV")
    private String tlv;

    /**
     * Kept as a string with no getter in this class; no time parsing happens here.
     */
    @Expose
    @SerializedName("TransServerTime")
    private String transactionServerTime;

    @Expose
    @SerializedName("TransGeoLocation")
    private String transactionGeoLocation;

    /**
     * Has no getter here, so it is reachable only through reflection or serialisation.
     */
    @Expose
    @SerializedName("GMT")
    private String gmt;

    @Expose
    @SerializedName("MerchantID")
    private String merchantId;

    @Expose
    @SerializedName("MerchantName")
    private String merchantName;

    @Expose
    @SerializedName("MerchantJName")
    private String merchantJName;

    @Expose
    @SerializedName("MerchantAddress")
    private String merchantAddress;

    @Expose
    @SerializedName("MerchantINN")
    private String merchantInn;

    @Expose
    @SerializedName("MerchantPhone")
    private String merchantPhone;

    @Expose
    @SerializedName("MerchantWeb")
    private String merchantWeb;

    /**
     * Abstract because each reply kind maps its amount from its own JSON key; the raw string is
     * returned, so converting it to a number is up to the caller.
     */
    public abstract String getAmount();

    public PIDataAbstractHostResult getPIDataAbstractHostResult() {
        return pIDataAbstractHostResult;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getHostResultString() {
        return hostResultString;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getRrn() {
        return rrn;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getTlv() {
        return tlv;
    }

    public String getTransactionGeoLocation() {
        return transactionGeoLocation;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantJName() {
        return merchantJName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantInn() {
        return merchantInn;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public String getMerchantWeb() {
        return merchantWeb;
    }
}
