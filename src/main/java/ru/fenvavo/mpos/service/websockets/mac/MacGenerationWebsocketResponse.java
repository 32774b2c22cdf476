/*
 * Incoming MAC generation request: Gson fills MacData, the Reader details and, through the base
 * class, the message Id.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.SerializedName;

public class MacGenerationWebsocketResponse extends WebsocketResponse {

    @SerializedName("MacData")
    private String macData;

    @SerializedName("Reader")
    private ReaderWebsocket reader;

    public ReaderWebsocket getReader() {
        return reader;
    }

    public String getMacData() {
        return macData;
    }

}
