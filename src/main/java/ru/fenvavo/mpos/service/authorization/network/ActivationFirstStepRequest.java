/*
 * Request for the first activation step at "/json/Activation"; its body is only what
 * BaseActivationRequest serializes from the DTO.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("/json/Activation")
public class ActivationFirstStepRequest extends BaseActivationRequest {

    public ActivationFirstStepRequest(ActivationDto dto) {
        super(dto);
    }

}
