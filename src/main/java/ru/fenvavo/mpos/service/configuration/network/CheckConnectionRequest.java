/*
 * Empty-bodied connection test request posted to the TestConnection path; it carries only version
 * data.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath(value = "/json/TestConnection")
public class CheckConnectionRequest extends BaseRequest {

    /**
     * Collects the OS name, application version and OS version. IgnoreRoot is the marker this
     * serializer reads for how to place the collector's fields.
     */
    @IgnoreRoot
    @Expose
    private VersionRequestDataCollector versionRequestDataCollector = new VersionRequestDataCollector(
            VersionDataType.OS,
            VersionDataType.APPLICATION_VERSION,
            VersionDataType.OS_VERSION);

}
