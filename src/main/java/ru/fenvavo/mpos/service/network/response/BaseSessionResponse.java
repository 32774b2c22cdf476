/*
 * Adds the session timeout to the common answer fields.
 */
package ru.fenvavo.mpos.service.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a request made inside a session: also carries the seconds the session still has
 * ("SessionTimeout"), which prolongs the session's timer.
 */
public class BaseSessionResponse extends BaseResponse {

    /**
     * Boxed, so it is null when the answer has no SessionTimeout key.
     */
    @Expose
    @SerializedName("SessionTimeout")
    private Integer sessionTimeout;

    public Integer getSessionTimeout() {
        return sessionTimeout;
    }
}
