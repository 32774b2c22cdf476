/*
 * Builds the JSON body for "/json/AuthByReader" from a reader serial number and operator password,
 * plus device version data.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("/json/AuthByReader")
public class AuthorizationByReaderRequest extends BaseRequest {

    /**
     * Gathers OS, application version, phone info and OS version data for the body, the same four
     * types AuthorizationRequest collects.
     */
    @Expose
    @IgnoreRoot
    private VersionRequestDataCollector versionRequestDataCollector = new VersionRequestDataCollector(
            VersionDataType.OS,
            VersionDataType.APPLICATION_VERSION,
            VersionDataType.PHONE_INFO,
            VersionDataType.OS_VERSION
    );

    /**
     * No constructor here assigns readerType, so it stays null unless a subclass or other code
     * sets it.
     */
    @Expose
    @SerializedName("RTP")
    protected String readerType;

    @Expose
    @SerializedName("SN")
    protected String serialNumber;

    @Expose
    @SerializedName("OpPwd")
    protected String password;

    /**
     * Takes the serial number first, matching the argument order of ReaderAuthorizationDto's
     * constructor.
     */
    public AuthorizationByReaderRequest(String serialNumber, String password) {
        this.serialNumber = serialNumber;
        this.password = password;
    }

}
