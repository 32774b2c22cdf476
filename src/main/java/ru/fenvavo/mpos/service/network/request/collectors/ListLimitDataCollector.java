/*
 * Holds an offset and a limit; for example offset 20 and limit 10 serialize as Offset 20 and Limit
 * 10.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class ListLimitDataCollector{

    @Expose
    @SerializedName(value = "Offset")
    private Integer offset;

    @Expose
    @SerializedName(value = "Limit")
    private Integer limit;

    /**
     * Primitive arguments are boxed, so neither field is null.
     */
    public ListLimitDataCollector(int offset, int limit){
        this.offset = offset;
        this.limit = limit;
    }

}
