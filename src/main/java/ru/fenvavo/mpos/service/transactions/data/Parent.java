/*
 * Gson fills the fields from keys matched literally, leading "@" included, and they are read back
 * through getters only.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The original operation a refund or reversal was made for: its operational day, transaction
 * number and device, and whether it carries an order.
 */
public class Parent implements Serializable {

    /**
     * Integer rather than int, so a missing key leaves null instead of 0.
     */
    @Expose
    @SerializedName("@opd")
    private Integer operDayNum;

    @Expose
    @SerializedName("@tnm")
    private Integer transNum;

    @Expose
    @SerializedName("@devid")
    private Integer devID;

    /**
     * A primitive, so a missing key leaves false rather than null, unlike the Integer fields
     * above.
     */
    @Expose
    @SerializedName("@hasOrder")
    private boolean hasOrder;

    public Integer getOperDayNum() {
        return operDayNum;
    }

    public Integer getTransNum() {
        return transNum;
    }

    public Integer getDevID() {
        return devID;
    }

    public boolean getHasOrder() {
        return hasOrder;
    }
}
