/*
 * Registration reply: a status and the request code the server returns, on top of the base
 * response fields.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class SendRegisterRequestResponse extends BaseResponse {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("request_code")
    @Expose
    private String requestCode;

    public String getStatus() {
        return status;
    }

    public String getRequestCode() {
        return requestCode;
    }
}
