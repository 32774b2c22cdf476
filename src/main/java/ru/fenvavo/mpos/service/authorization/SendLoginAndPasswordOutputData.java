/*
 * Carries the outcome of any of the three login requests (password, token or card reader) with the
 * AuthorizationResponse. The result code is kept by BaseOutputData.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendLoginAndPasswordOutputData extends BaseOutputData<AuthorizationResponse> {
    public SendLoginAndPasswordOutputData(final ResultType loginAndPasswordResultType, final String loginAndPasswordResultCode, final String resultDescription, final AuthorizationResponse authorizationResponse) {
        // The parent order is type, description, response, then code.
        super(loginAndPasswordResultType, resultDescription, authorizationResponse, loginAndPasswordResultCode);
    }
}
