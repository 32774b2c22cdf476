/*
 * Carries the outcome of the merchant users request with its GetMerchantUsersResponse, handing
 * type, description, response and code to BaseOutputData in that order.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class GetMerchantUsersOutputData extends BaseOutputData<GetMerchantUsersResponse> {
    public GetMerchantUsersOutputData(final ResultType resultType, final String getMerchantUsersResultCode, final String resultDescription, final GetMerchantUsersResponse getMerchantUsersResponse) {
        super(resultType, resultDescription, getMerchantUsersResponse, getMerchantUsersResultCode);
    }
}
