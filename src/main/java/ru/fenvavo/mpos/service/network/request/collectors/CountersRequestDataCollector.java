/*
 * Carries three counters for a request; each is boxed, so any of them may be null.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The terminal's counters: transaction number and operational day number of this operation, and
 * the number of the last successful transaction.
 */
@SuppressWarnings("unused")
public final class CountersRequestDataCollector {

    @Expose
    @SerializedName(value = "TransNum")
    private Integer transactionNumber;

    @Expose
    @SerializedName(value = "OperDayNum")
    private Integer operationalDayNumber;

    @Expose
    @SerializedName(value = "LastTransNum")
    private Integer lastSuccessfulTransactionNumber;

    /**
     * Argument order follows the fields. All three are Integer, so the compiler cannot catch a
     * swap.
     */
    public CountersRequestDataCollector(Integer transactionNumber, Integer operationalDayNumber,
                                        Integer lastSuccessfulTransactionNumber) {
        this.transactionNumber = transactionNumber;
        this.operationalDayNumber = operationalDayNumber;
        this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
    }
}
