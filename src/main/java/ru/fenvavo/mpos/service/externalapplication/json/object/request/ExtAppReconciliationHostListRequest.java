/*
 * Paged host reconciliation list request that adds limit and offset, boxed so a missing JSON key
 * leaves null, to the base login and mail fields.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * reconciliation host list request dto.
 */
public class ExtAppReconciliationHostListRequest extends ExtAppBaseRequest {

    @SerializedName("limit")
    @Expose
    private Integer limit;

    @SerializedName("offset")
    @Expose
    private Integer offset;

    public Integer getLimit() {
        return limit;
    }

    public Integer getOffset() {
        return offset;
    }
}
