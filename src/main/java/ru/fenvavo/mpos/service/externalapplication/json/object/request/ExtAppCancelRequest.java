/*
 * Cancel request that extends the cash-refund fields with the original operation's day number,
 * transaction number and card number, read from the JSON keys OperDayNum, TransNum and cardNumber.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * external application cancel request dto
 */
public class ExtAppCancelRequest extends ExtAppCashRefundRequest {

    /**
     * This field is a boxed Integer, so when the key is absent from the JSON, Gson leaves it null.
     */
    @SerializedName("OperDayNum")
    @Expose
    private Integer origOperDayNum;

    @SerializedName("TransNum")
    @Expose
    private Integer origTransNum;

    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;

    public Integer getOrigTransNum() {
        return origTransNum;
    }

    public Integer getOrigOperDayNum() {
        return origOperDayNum;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
