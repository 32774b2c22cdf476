/*
 * Request body for "/json/ActivationCheck": the BaseActivationRequest fields plus the activation
 * code under "Code".
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("/json/ActivationCheck")
public class ActivationSecondStepRequest extends BaseActivationRequest {

    @Expose
    @SerializedName("Code")
    private String activationCode;


    public ActivationSecondStepRequest(ActivationDto dto) {
        super(dto);
        // Null when the DTO came from its two-argument constructor.
        this.activationCode = dto.getActivationCode();
    }
}
