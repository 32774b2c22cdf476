/*
 * Builds the outgoing reply to a KCV check, which Gson turns into JSON under the annotated keys.
 * One constructor fills Result and the other fills Error. Both stamp the message id and the
 * current device id, leaving the unused field null.
 */
package ru.fenvavo.mpos.service.websockets.kcv;

import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.websockets.mac.WebsocketError;
import ru.fenvavo.mpos.service.websockets.mac.WebsocketRequest;

public class CheckKcvWebsocketRequest extends WebsocketRequest {

    @SerializedName("Device")
    private String deviceId;

    @SerializedName("Result")
    private Boolean result;

    @SerializedName("Error")
    private WebsocketError error;

    public CheckKcvWebsocketRequest(String messageId, Boolean result) {
        this.messageId = messageId;
        // String concatenation turns the device id into text for the Device field, whatever type
        // the holder returns.
        this.deviceId = DeviceIdHolder.getInstance().getDeviceId() + "";
        this.result = result;
    }

    public CheckKcvWebsocketRequest(String messageId, String code, String description) {
        this.messageId = messageId;
        this.deviceId = DeviceIdHolder.getInstance().getDeviceId() + "";
        this.error = new WebsocketError(code, description);
    }

}
