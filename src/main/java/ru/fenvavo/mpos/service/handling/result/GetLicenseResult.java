/*
 * Result holding a type and description plus the license text as given; resultCode stays null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class GetLicenseResult extends BaseResult {

    private final String license;

    public GetLicenseResult(ResultType resultType, String description, String license) {
        super(resultType, description);
        this.license = license;
    }

    public String getLicense() {
        return license;
    }
}
