/*
 * Operation-list request with paging and filter values: limit and offset select a page, and
 * AmountMin, AmountMax, DateMin and DateMax are read as unparsed strings. All six fields are boxed
 * or reference types, so any key missing from the JSON leaves null; no defaults or range checks
 * are applied here.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * external application get operation list request dto
 */
public class ExtAppGetOperationListRequest extends ExtAppBaseRequest {

    @SerializedName("limit")
    @Expose
    private Integer limit;

    @SerializedName("offset")
    @Expose
    private Integer offset;

    @SerializedName("AmountMin")
    @Expose
    private String amountMin;

    @SerializedName("AmountMax")
    @Expose
    private String amountMax;

    @SerializedName("DateMin")
    @Expose
    private String dateMin;

    @SerializedName("DateMax")
    @Expose
    private String dateMax;

    public Integer getLimit() {
        return limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public String getAmountMin() {
        return amountMin;
    }

    public String getAmountMax() {
        return amountMax;
    }

    public String getDateMin() {
        return dateMin;
    }

    public String getDateMax() {
        return dateMax;
    }
}
