/*
 * Cash refund request that adds rgid, numberOp, opday and amount to the base login and mail
 * fields; the card refund and cancel requests both extend it.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * external application cash refund request dto
 */
public class ExtAppCashRefundRequest extends ExtAppBaseRequest {

    @SerializedName("rgid")
    @Expose
    private Long rgid;

    @SerializedName("numberOp")
    @Expose
    private Integer numberOp;

    @SerializedName("opday")
    @Expose
    private Integer opday;

    /**
     * The amount stays an unparsed JSON string, while the boxed numeric fields above stay null
     * when their keys are missing.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public Long getRgid() {
        return rgid;
    }

    public Integer getNumberOp() {
        return numberOp;
    }

    public Integer getOpday() {
        return opday;
    }

    public String getAmount() {
        return amount;
    }
}
