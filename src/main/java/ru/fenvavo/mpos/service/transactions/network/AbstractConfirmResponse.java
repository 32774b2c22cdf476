/*
 * Read-only model of the fields a confirm reply adds on top of the session response: whether the
 * operation can be reversed or auto-reversed, a reversal availability limit, and its starting
 * point in local and GMT forms. Gson fills the private fields by their serialized keys, and the
 * getters return them unchanged.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public abstract class AbstractConfirmResponse extends BaseSessionResponse {

    /**
     * Boxed types are used, so a key absent from the JSON stays null; callers must check for null
     * before unboxing.
     */
    @Expose
    @SerializedName("Reversible")
    private Boolean reversible;

    @Expose
    @SerializedName("AutoReversible")
    private Boolean autoReversible;

    @Expose
    @SerializedName("ReversalAvailabilityLimit")
    private Integer reversalAvailabilityLimit;

    @Expose
    @SerializedName("ReversalAvailabilityStartingPoint")
    private String reversalAvailabilityStartingPoint;

    @Expose
    @SerializedName("ReversalAvailabilityStartingPointGMT")
    private String reversalAvailabilityStartingPointGMT;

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
