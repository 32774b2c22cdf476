package ru.fenvavo.mpos.service.transactions.network.closeday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.transactions.network.details.list.GetTransactionListResponse;

/**
 * Extends the transaction list response, so a close-day reply carries the day's transaction list
 * plus per-terminal close results.
 */
public class CloseDayResponse extends GetTransactionListResponse {

    @Expose
    @SerializedName("CloseDayResults")
    private List<CloseDayResponseInfo> closeDayResponseInfos;

    /**
     * The day opened by the close and its last transaction number, as a reconciliation's status
     * answer gives them; null when the server leaves them out.
     */
    @Expose
    @SerializedName("OperDayNum")
    private Integer newOperationalDay;

    @Expose
    @SerializedName("TransNum")
    private Integer newTransactionNumber;

    public Integer getNewOperationalDay() {
        return newOperationalDay;
    }

    public Integer getNewTransactionNumber() {
        return newTransactionNumber;
    }

    /**
     * Returns null if the reply had no CloseDayResults field.
     */
    public List<CloseDayResponseInfo> getCloseDayResponseInfos() {
        return closeDayResponseInfos;
    }
}
