/*
 * Incoming KCV-check message that Gson fills from JSON: Id comes from the base class, KeyData
 * carries the key details and Reader the reader's identifiers.
 */
package ru.fenvavo.mpos.service.websockets.kcv;

import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.websockets.mac.ReaderWebsocket;
import ru.fenvavo.mpos.service.websockets.mac.WebsocketResponse;

public class CheckKcvWebsocketResponse extends WebsocketResponse {

    @SerializedName("KeyData")
    private KeyData keyData;

    @SerializedName("Reader")
    private ReaderWebsocket reader;

    public ReaderWebsocket getReader() {
        return reader;
    }

    public KeyData getKeyData() {
        return keyData;
    }

}
