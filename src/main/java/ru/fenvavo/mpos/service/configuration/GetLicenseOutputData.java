/*
 * Wraps a license response together with its result type, code and text for the license handler.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseResponse;

public class GetLicenseOutputData extends BaseOutputData<GetLicenseResponse> {

    public GetLicenseOutputData(ResultType resultType, String exceptionCode, String description, GetLicenseResponse response) {
        // The constructor takes the code before the description, but the base constructor takes
        // them in the opposite order, so the order is swapped here.
        super(resultType, description, response, exceptionCode);
    }

}
