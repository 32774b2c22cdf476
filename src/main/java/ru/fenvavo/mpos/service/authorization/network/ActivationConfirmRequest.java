/*
 * Builds the JSON body for "/json/ActivationConfirm", adding push token, code and operator
 * password to what BaseActivationRequest serializes from the same DTO.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("/json/ActivationConfirm")
public class ActivationConfirmRequest extends BaseActivationRequest {

    @Expose
    @SerializedName("PushToken")
    private String pushToken;

    @Expose
    @SerializedName("Code")
    private String activationCode;

    @Expose
    @SerializedName("OpPwd")
    private String password;

    /**
     * pushToken is set only by the DTO's five-argument constructor, so a DTO built otherwise sends
     * it as null.
     */
    public ActivationConfirmRequest(ActivationDto dto) {
        super(dto);
        this.pushToken = dto.getPushToken();
        this.activationCode = dto.getActivationCode();
        this.password = dto.getPassword();
    }
}
