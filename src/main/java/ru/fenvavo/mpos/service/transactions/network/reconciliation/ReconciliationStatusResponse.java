/*
 * Reads the reconciliation status result, mapping TransNum and OperDayNum to the new transaction
 * number and new operational day number. Both are Integer wrappers and are null when their keys
 * are missing.
 */
package ru.fenvavo.mpos.service.transactions.network.reconciliation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class ReconciliationStatusResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("TransNum")
    private Integer newTransactionNumber;

    @Expose
    @SerializedName("OperDayNum")
    private Integer newOperationalDay;

    public ReconciliationStatusResponse() {
    }

    public Integer getNewOperationalDay() {
        return newOperationalDay;
    }

    public Integer getNewTransactionNumber() {
        return newTransactionNumber;
    }
}
