/*
 * Code and description pair that the request classes place under Error when they report a failure
 * instead of a result.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.SerializedName;

public class WebsocketError {

    @SerializedName("Code")
    private String code;

    @SerializedName("Description")
    private String description;

    public WebsocketError(String code, String description) {
        this.code = code;
        this.description = description;
    }

}
