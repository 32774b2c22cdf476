/*
 * Read-only mapping of the host result inside the response's "PIData". There are no setters or
 * constructor arguments, so Gson fills the fields from JSON through reflection, keyed by each
 * @SerializedName, and every getter returns null for a member the answer lacks. The nested
 * "MacData" object is mapped onto MacData in the same pass.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The host's answer inside a transaction answer's payment-instrument data ("PIData"): host
 * result, authorization code, RRN, the issuer's EMV data for the card, the application, the
 * terminal and merchant (also their ids at an external processing) and the MAC data.
 */
public class PIDataAbstractHostResult {

    @Expose
    @SerializedName("HostResultCode")
    private String hostResultCode;

    @Expose
    @SerializedName("AuthCode")
    private String authCode;

    @Expose
    @SerializedName("RRN")
    private String rrn;

    /**
     * Kept as the raw String from the answer; this class does no parsing of it.
     */
    @Expose
    @SerializedName("TLV")
    private String tlv;

    @Expose
    @SerializedName("ApplicationID")
    private String applicationId;

    @Expose
    @SerializedName("ApplicationLabel")
    private String applicationLabel;

    @Expose
    @SerializedName("TerminalID")
    private String terminalId;

    /**
     * Distinct from "TerminalID": both are kept side by side, and the merchant's external id is
     * kept the same way.
     */
    @Expose
    @SerializedName("TerminalExternalId")
    private String terminalExternalId;

    @Expose
    @SerializedName("MerchantExternalId")
    private String merchantExternalId;

    @Expose
    @SerializedName("MacData")
    private MacData macData;

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTlv() {
        return tlv;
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

    public String getTerminalExternalId() {
        return terminalExternalId;
    }

    public String getMerchantExternalId() {
        return merchantExternalId;
    }

    public MacData getMacData() {
        return macData;
    }
}
