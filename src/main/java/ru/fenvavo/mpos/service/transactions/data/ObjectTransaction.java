/*
 * Gson target for one entry of a transaction list. Each field is filled from the JSON key named in
 * its annotation and read back through a getter; there are no setters.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A transaction of the current (reversal) list: date "dd.MM.yy HH:mm:ss", amount, day and
 * transaction numbers, masked PAN and currency code.
 */
public class ObjectTransaction {

    /**
     * Held as text; it is not parsed into a date here.
     */
    @Expose
    @SerializedName("TransDate")
    private String transactionDate;

    /**
     * Boxed types such as this stay null when their key is missing, so callers must check before
     * unboxing.
     */
    @Expose
    @SerializedName("Amount")
    private Long amount;

    @Expose
    @SerializedName("OperDayNum")
    private Integer operationalDayNumber;

    @Expose
    @SerializedName("TransNum")
    private Integer transactionNumber;

    @Expose
    @SerializedName("PAN")
    private String pan;

    @Expose
    @SerializedName("CurrencyCode")
    private String currencyCode;

    public String getTransactionDate() {
        return transactionDate;
    }

    public Long getAmount() {
        return amount;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public String getPan() {
        return pan;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
