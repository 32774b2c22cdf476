/*
 * Gathers device and application details for a version request, filling only the fields whose
 * VersionDataType is passed. Values come from the DeviceInformationHolder held by DataHolder; the
 * application version also depends on the server choice in the RetrofitNetworkManager
 * configuration. Fields for types not passed stay null.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.DeviceInformationHolder;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

public final class VersionRequestDataCollector{

    /**
     * Named applicationName but sent as "AppVersion"; filled from getApplicationName for
     * APPLICATION_NAME.
     */
    @Expose
    @SerializedName(value = "AppVersion")
    protected String applicationName;

    @Expose
    @SerializedName(value = "Info")
    protected String phoneInfo;

    @Expose
    @SerializedName(value = "OS")
    protected String osName;

    @Expose
    @SerializedName(value = "OSVersion")
    protected String osVersion;

    @Expose
    @SerializedName(value = "Version")
    protected String version;

    @Expose
    @SerializedName(value = "ApplicationVersion")
    protected String applicationVersion;

    @Expose
    @SerializedName(value = "PhoneModel")
    protected String phoneModel;

    // no types requested: device information is not touched
    public VersionRequestDataCollector(VersionDataType... versionDataType) {
        if(versionDataType.length == 0){
            return;
        }

        // Looked up once and reused for every requested type.
        DeviceInformationHolder deviceInformationHolder = DataHolder.getInstance().getDeviceInformationHolder();
        // Types are processed in order; a repeated type just assigns the same getter's value
        // again, and a null element makes the switch throw NullPointerException.
        for(VersionDataType type: versionDataType){
            switch(type){
                case PHONE_MODEL:{
                    phoneModel = deviceInformationHolder.getPhoneModel();
                    break;
                }
                case APPLICATION_VERSION:{
                    // The same application version value is written under a different key
                    // depending on the server choice: "ApplicationVersion" for API_5_0, "Version"
                    // for API_2_0.
                    ServerChoose serverChoose = RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose();
                    // A null server choice makes this switch throw NullPointerException.
                    switch (serverChoose) {
                        case API_5_0:
                            applicationVersion = deviceInformationHolder.getApplicationVersion();
                            break;
                        case API_2_0:
                            version = deviceInformationHolder.getApplicationVersion();
                            break;
                        default:
                            deviceInformationHolder.getApplicationVersion();
                    }
                    break;
                }
                case OS_VERSION:{
                    osVersion = deviceInformationHolder.getOsVersion();
                    break;
                }
                case OS:{
                    osName = deviceInformationHolder.getOsName();
                    break;
                }
                case PHONE_INFO:{
                    phoneInfo = deviceInformationHolder.getPhoneInfo();
                    break;
                }
                case APPLICATION_NAME:{
                    applicationName = deviceInformationHolder.getApplicationName();
                    break;
                }
            }
        }
    }
}
