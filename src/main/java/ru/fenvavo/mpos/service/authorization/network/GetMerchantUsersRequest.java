/*
 * Request for a page of a merchant's users, annotated with the /json/GetMerchantUsers path. Its
 * constructor copies the offset and limit from the DTO into a ListLimitDataCollector, and the
 * merchant id into the "MerchantId" field.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.ListLimitDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath(value = "/json/GetMerchantUsers")
public class GetMerchantUsersRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private ListLimitDataCollector listLimitDataCollector;

    @Expose
    @SerializedName("MerchantId")
    private Long merchantId;

    public GetMerchantUsersRequest(final GetMerchantUsersDto getMerchantUsersDto) {
        // The paging values are passed offset first and limit second, matching the order of the
        // collector's constructor.
        listLimitDataCollector = new ListLimitDataCollector(getMerchantUsersDto.getOffset(), getMerchantUsersDto.getLimit());
        this.merchantId = getMerchantUsersDto.getMerchantId();
    }
}
