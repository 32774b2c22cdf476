/*
 * Builds the outgoing reply to a MAC generation request for Gson serialization. It carries either
 * the computed Mac or an error code and description, plus the message id and current device id.
 */
package ru.fenvavo.mpos.service.websockets.mac;

import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.DeviceIdHolder;

public class MacGenerationWebsocketRequest extends WebsocketRequest {

    @SerializedName("Device")
    private String deviceId;

    @SerializedName("Mac")
    private String mac;

    @SerializedName("Error")
    private WebsocketError error;

    /**
     * Success form; Error stays null.
     */
    public MacGenerationWebsocketRequest(String messageId, String mac) {
        this.messageId = messageId;
        this.deviceId = DeviceIdHolder.getInstance().getDeviceId() + "";
        this.mac = mac;
    }

    /**
     * Failure form; Mac stays null.
     */
    public MacGenerationWebsocketRequest(String messageId, String code, String description) {
        this.messageId = messageId;
        this.deviceId = DeviceIdHolder.getInstance().getDeviceId() + "";
        this.error = new WebsocketError(code, description);
    }

}
