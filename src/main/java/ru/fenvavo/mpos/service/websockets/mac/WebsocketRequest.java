/*
 * Base for outgoing messages; subclasses set the Id.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.SerializedName;

public class WebsocketRequest {

    @SerializedName("Id")
    protected String messageId;

}
