/*
 * Card refund request made of the cash-refund fields plus the cardholder card number from the JSON
 * key cardNumber, read through a getter only.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * external application card refund request dto
 */
public class ExtAppCardRefundRequest extends ExtAppCashRefundRequest {
    /**
     * Cardholder pan
     */
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }
}
