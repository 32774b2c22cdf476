/*
 * Builds the JSON body that answers an external application. Result code and text are copied from
 * the DTO passed in. The application version is read from the shared DataHolder singleton.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.network.Mappable;

public class ExtAppBaseResponse implements Mappable {

    @Expose
    @SerializedName("result_code")
    private String resultCode;

    @Expose
    @SerializedName("result_str")
    private String resultStr;

    @Expose
    @SerializedName("application_version")
    private String applicationVersion;

    public ExtAppBaseResponse(final ExtAppResponseDto baseResponseDto) {
        this.resultCode = baseResponseDto.getResultCode();
        this.resultStr = baseResponseDto.getResultStr();
        // The version is not taken from the DTO, so each response carries whatever version
        // DataHolder holds when it is constructed.
        this.applicationVersion = DataHolder.getInstance().getDeviceInformationHolder().getApplicationVersion();
    }

}
