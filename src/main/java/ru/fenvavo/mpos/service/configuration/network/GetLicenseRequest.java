/*
 * Bodiless request posted to the GetLicense path.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath(value = "/json/GetLicense")
public class GetLicenseRequest extends BaseRequest {
}
