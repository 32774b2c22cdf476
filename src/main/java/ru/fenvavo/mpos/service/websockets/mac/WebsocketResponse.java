/*
 * Base for incoming messages; Gson fills the Id.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.SerializedName;

public class WebsocketResponse {

    @SerializedName("Id")
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

}
