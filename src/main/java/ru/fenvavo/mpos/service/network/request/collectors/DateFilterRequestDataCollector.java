/*
 * Holds a lower and an upper date bound as plain strings under "DateMin" and "DateMax"; no format
 * or ordering between them is checked.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class DateFilterRequestDataCollector implements Mappable {

    @Expose
    @SerializedName(value = "DateMin")
    private String dateMin;

    @Expose
    @SerializedName(value = "DateMax")
    private String dateMax;

    /**
     * Either bound may be null.
     */
    public DateFilterRequestDataCollector(String dateMin, String dateMax) {
        this.dateMin = dateMin;
        this.dateMax = dateMax;
    }

}
