/*
 * Reply to the GetOperations request: the session response fields, the object under the JSON key
 * Trans, and separate fields for the server time and a list of TextTransaction entries, all
 * exposed through getters without setters.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.TextTransaction;
import ru.fenvavo.mpos.service.transactions.data.Trans;

public class GetTransactionListResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("Trans")
    private Trans trans;

    private String transactionServerTime;

    private List<TextTransaction> transactions;


    public String getTransactionServerTime() {
        return transactionServerTime;
    }


    public List<TextTransaction> getTransactions() {
        return transactions;
    }

    public Trans getTrans() {
        return trans;
    }

}
