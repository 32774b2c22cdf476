/*
 * Carries the reconciliation registration result read from JSON: the ReconciliationID assigned by
 * the server, plus the phone date-time and GMT strings, on top of the common session response
 * fields.
 */
package ru.fenvavo.mpos.service.transactions.network.reconciliation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class ReconciliationRegisterResponse extends BaseSessionResponse {

    /**
     * An Integer wrapper, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("ReconciliationID")
    private Integer reconciliationID;

    @Expose
    @SerializedName("PhoneDataTime")
    private String phoneDataTime;

    @Expose
    @SerializedName("PhoneGMT")
    private String phoneGmt;

    public ReconciliationRegisterResponse() {
    }

    public Integer getReconciliationID() {
        return reconciliationID;
    }

    public String getPhoneDataTime() {
        return phoneDataTime;
    }

    public String getPhoneGmt() {
        return phoneGmt;
    }
}
