/*
 * Incoming request for basic-data encryption: Gson fills the BasicData to process, the Reader
 * details and, through the base class, the message Id.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.SerializedName;

public class EncryptBasicDataByDerivationCustomKeyResponse extends WebsocketResponse {

    @SerializedName("BasicData")
    private String basicData;

    @SerializedName("Reader")
    private ReaderWebsocket reader;

    public ReaderWebsocket getReader() {
        return reader;
    }

    public String getBasicData() {
        return basicData;
    }

}
