/*
 * Records when and where a transaction happened: phone-side time, server-side time, geographic
 * coordinates and a GMT value, all as preformatted strings under fixed JSON keys. The constructor
 * stores them as given, without parsing or checking.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

public class PositionAndTimeRequestDataCollector implements Mappable {

    @Expose
    @SerializedName(value = "TransPhoneTime")
    protected String transactionPhoneTime;

    @Expose
    @SerializedName(value = "TransServerTime")
    protected String transactionServerTime;

    @Expose
    @SerializedName(value = "TransGeoCoord")
    protected String geoCoordinates;

    @Expose
    @SerializedName(value = "GMT")
    protected String gmt;

    /**
     * Argument order matches field order: phone time, server time, coordinates, GMT.
     */
    public PositionAndTimeRequestDataCollector(String transactionPhoneTime, String transactionServerTime,
                                               String geoCoordinates, String gmt) {
        this.transactionPhoneTime = transactionPhoneTime;
        this.transactionServerTime = transactionServerTime;
        this.geoCoordinates = geoCoordinates;
        this.gmt = gmt;
    }

}
