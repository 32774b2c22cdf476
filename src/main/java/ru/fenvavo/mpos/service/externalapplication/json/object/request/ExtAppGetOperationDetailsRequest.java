/*
 * Operation-details request that identifies a transaction by day number, transaction number and
 * rgid, all read as strings from the JSON keys OperDayNum, TransNum and Rgid.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * get operation details request
 */
public class ExtAppGetOperationDetailsRequest extends ExtAppBaseRequest {
    /**
     * Short day number.
     */
    @SerializedName("OperDayNum")
    @Expose
    private String opDay;
    /**
     * Transaction number.
     */
    @SerializedName("TransNum")
    @Expose
    private String transNum;

    /**
     * Transaction identifier
     */
    @SerializedName("Rgid")
    @Expose
    private String rgid;


    public String getOpDay() {
        return opDay;
    }

    /**
     * Unlike sibling requests such as ExtAppCancelRequest, this class has setters, so code can
     * fill in or override the identifiers after parsing.
     */
    public void setOpDay(String opDay) {
        this.opDay = opDay;
    }

    public String getTransNum() {
        return transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }

    public String getRgid() {
        return rgid;
    }

    public void setRgid(String rgid) {
        this.rgid = rgid;
    }
}
