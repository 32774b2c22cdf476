/*
 * Common answer fields filled from JSON. There are no setters, so values come only from
 * deserialization.
 */
package ru.fenvavo.mpos.service.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * Every server answer carries a result code ("00" success, "22"/"022" in progress: repeat, any
 * other code an error) and a result text.
 */
public class BaseResponse implements Mappable {

    /**
     * Kept as a String so leading zeros survive; "022" and "22" are different strings, so compare
     * the text.
     */
    @Expose
    @SerializedName("ResultCode")
    private String resultCode;

    @Expose
    @SerializedName("ResultString")
    private String resultString;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultString() {
        return resultString;
    }
}
