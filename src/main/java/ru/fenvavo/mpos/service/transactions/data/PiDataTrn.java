/*
 * Gson target for the payment-instrument block of a stored transaction. Every field except MacData
 * is a plain string copied from the JSON key in its annotation. MacData is a nested object that
 * Gson builds into the MacData type. There are no setters, so values come only from
 * deserialization, and a field is null when its key is absent.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;

/**
 * Payment-instrument data of a stored transaction (the "PIData" block of a Trn): instrument type
 * and name, card fields, host fields and the external merchant and terminal.
 */
public class PiDataTrn {

    /**
     * Kept as a string rather than a PIDataType, so whatever value the server sends is held
     * without conversion.
     */
    @Expose
    @SerializedName("Type")
    private String type;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("PAN")
    private String pan;

    /**
     * Held as text in whatever form it arrives; it is not parsed here.
     */
    @Expose
    @SerializedName("ExpDate")
    private String expDate;

    @Expose
    @SerializedName("TypeCard")
    private String typeCard;

    @Expose
    @SerializedName("CardHolderName")
    private String cardHolderName;

    @Expose
    @SerializedName("RRN")
    private String rrn;

    @Expose
    @SerializedName("AuthCode")
    private String authCode;

    @Expose
    @SerializedName("TerminalExternalId")
    private String terminalExternalId;

    @Expose
    @SerializedName("MerchantExternalId")
    private String merchantExternalId;

    @Expose
    @SerializedName("MerchantName")
    private String merchantName;

    @Expose
    @SerializedName("MerchantAddress")
    private String merchantAddress;

    /**
     * A nested JSON object, not a string; a missing or null key leaves this null.
     */
    @Expose
    @SerializedName("MacData")
    private MacData macData;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPan() {
        return pan;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getTypeCard() {
        return typeCard;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getRrn() {
        return rrn;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getTerminalExternalId() {
        return terminalExternalId;
    }

    public String getMerchantExternalId() {
        return merchantExternalId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public MacData getMacData() {
        return macData;
    }
}
