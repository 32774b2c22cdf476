/*
 * Builds the outgoing reply to a request to encrypt basic data with a derived key, serialized by
 * Gson. One constructor carries the resulting BasicData and the other an error code and
 * description. Both copy the message id and the current device id.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.DeviceIdHolder;

public class EncryptBasicDataByDerivationCustomKeyRequest extends WebsocketRequest {

    @SerializedName("Device")
    private String deviceId;

    @SerializedName("BasicData")
    private String basicData;

    @SerializedName("Error")
    private WebsocketError error;

    /**
     * Success form; Error stays null.
     */
    public EncryptBasicDataByDerivationCustomKeyRequest(String messageId, String basicData) {
        this.messageId = messageId;
        this.deviceId = DeviceIdHolder.getInstance().getDeviceId() + "";
        this.basicData = basicData;
    }

    /**
     * Failure form; BasicData stays null.
     */
    public EncryptBasicDataByDerivationCustomKeyRequest(String messageId, String code, String description) {
        this.messageId = messageId;
        this.deviceId = DeviceIdHolder.getInstance().getDeviceId() + "";
        this.error = new WebsocketError(code, description);
    }

}
