// Stand-in for com.example.dmitry.roamlib.data.external.Limit (ROAM reader SDK): a plain data holder.
package com.example.dmitry.roamlib.data.external;

import java.util.Map;

import com.example.dmitry.roamlib.enums.*;

public class Limit {

    public Limit() {
    }

    public Limit(String tagT9F5A, String contactlessTransactionLimit, String cvmRequiredLimit,
                 String contactlessFloorLimit, String currencyCode) {
        this.tagT9F5A = tagT9F5A;
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        this.cvmRequiredLimit = cvmRequiredLimit;
        this.contactlessFloorLimit = contactlessFloorLimit;
        this.currencyCode = currencyCode;
    }
    private String tagT9F5A;
    private String contactlessTransactionLimit;
    private String cvmRequiredLimit;
    private String contactlessFloorLimit;
    private String currencyCode;
    public void setTagT9F5A(String tagT9F5A) { this.tagT9F5A = tagT9F5A; }
    public void setContactlessTransactionLimit(String contactlessTransactionLimit) { this.contactlessTransactionLimit = contactlessTransactionLimit; }
    public void setCvmRequiredLimit(String cvmRequiredLimit) { this.cvmRequiredLimit = cvmRequiredLimit; }
    public void setContactlessFloorLimit(String contactlessFloorLimit) { this.contactlessFloorLimit = contactlessFloorLimit; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
}
