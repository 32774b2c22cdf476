/*
 * Builds a transaction search filter from an RRN, an amount range, a date range, operation types
 * and a query string. The constructor turns amounts into strings and, depending on the date
 * bounds, also nests them in a DateFilterRequestDataCollector, so dates can appear both at top
 * level and inside that nested object.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;

public class TransactionFilterRequestDataCollector implements Mappable {

    @Expose
    @SerializedName(value = "RRN")
    private String rrn;

    @Expose
    @SerializedName(value = "AmountMin")
    private String amountMin;

    @Expose
    @SerializedName(value = "AmountMax")
    private String amountMax;

    @Expose
    @SerializedName(value = "DateMin")
    private String dateMin;

    @Expose
    @SerializedName(value = "DateMax")
    private String dateMax;

    /**
     * Stays null unless the constructor's date check passes.
     */
    @Expose
    @IgnoreRoot
    DateFilterRequestDataCollector dateFilterRequestDataCollector;

    @Expose
    @SerializedName(value = "OperationTypes")
    private String[] operationTypes;

    @Expose
    @SerializedName(value = "Query")
    private String scanerCode;

    public TransactionFilterRequestDataCollector(String rrn, Long amountMin, Long amountMax, String dateMin, String dateMax, String[] operationTypes, String scanerCode) {
        this.rrn = rrn;
        // A null amount stays null; otherwise 15000L becomes "15000", with no scaling or
        // formatting.
        this.amountMin = amountMin == null ? null : amountMin.toString();
        this.amountMax = amountMax == null ? null : amountMax.toString();
        this.dateMin = dateMin;
        this.dateMax = dateMax;
        // Builds the nested date filter only when EmptyUtils.isEmpty reports false for the two
        // bounds.
        if (!EmptyUtils.isEmpty(dateMin, dateMax)) {
            dateFilterRequestDataCollector = new DateFilterRequestDataCollector(dateMin, dateMax);
        }

        this.operationTypes = operationTypes;
        this.scanerCode = scanerCode;
    }
}
