/*
 * Close-day response that extends the transaction-list response. It adds the CloseDayResults
 * array, with one CloseDayResponseInfo per entry.
 */
package ru.fenvavo.mpos.service.transactions.network.closeday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListResponse;

public class CloseDayResponse extends GetTransactionListResponse {

    @Expose
    @SerializedName("CloseDayResults")
    private List<CloseDayResponseInfo> closeDayResponseInfos;

    /**
     * Returns the list Gson filled in. It is null when the JSON had no CloseDayResults key.
     */
    public List<CloseDayResponseInfo> getCloseDayResponseInfos() {
        return closeDayResponseInfos;
    }
}
