/*
 * Response to the reconciliation details request. On top of the BaseSessionResponse fields, it
 * holds the phone IMEI and the requested reconciliation, each exposed by a plain getter.
 */
package ru.fenvavo.mpos.service.transactions.network.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationElement;

public class GetReconciliationDetailsResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("PhoneIMEI")
    private String phoneIMEI;

    /**
     * Parsed from the Reconciliation key. It is null when that key is absent from the JSON.
     */
    @Expose
    @SerializedName("Reconciliation")
    private ReconciliationElement reconciliationElement;


    public String getPhoneIMEI() {
        return this.phoneIMEI;
    }

    public ReconciliationElement getReconciliationElement() {
        return this.reconciliationElement;
    }

}
