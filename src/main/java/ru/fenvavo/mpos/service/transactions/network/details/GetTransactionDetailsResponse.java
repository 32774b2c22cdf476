/*
 * Response to the transaction details request. It adds the phone IMEI and the requested
 * transaction to the BaseSessionResponse fields, each exposed by a plain getter.
 */
package ru.fenvavo.mpos.service.transactions.network.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.Trn;

public class GetTransactionDetailsResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("PhoneIMEI")
    private String phoneIMEI;

    /**
     * Parsed from the Trn key. It is null when the JSON has no such key.
     */
    @Expose
    @SerializedName("Trn")
    private Trn trn;


    public String getPhoneIMEI() {
        return this.phoneIMEI;
    }

    public Trn getTrn() {
        return this.trn;
    }

}
