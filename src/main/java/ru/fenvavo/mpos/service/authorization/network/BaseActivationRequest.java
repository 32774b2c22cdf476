/*
 * Builds an activation request from an ActivationDto. The activation type and destination are
 * copied into fields serialized as "Type" and "Destination". A VersionRequestDataCollector is
 * attached to carry client version data along with them.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

public class BaseActivationRequest extends BaseRequest {

    @Expose
    @SerializedName("Type")
    private ActivationType activationType;

    @Expose
    @SerializedName("Destination")
    private String destination;

    @Expose
    @IgnoreRoot
    private VersionRequestDataCollector versionRequestDataCollector;

    public BaseActivationRequest(final ActivationDto activationDto) {
        activationType = activationDto.getActivationType();
        destination = activationDto.getDestination();
        // Asks for four version items: OS, application version, phone info and OS version.
        versionRequestDataCollector = new VersionRequestDataCollector(VersionDataType.OS, VersionDataType.APPLICATION_VERSION,
                VersionDataType.PHONE_INFO, VersionDataType.OS_VERSION);
    }

}
