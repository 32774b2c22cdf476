/*
 * Carries the outcome of the activation confirmation request together with its
 * AuthorizationResponse.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ActivationConfirmOutputData extends BaseOutputActivationData<AuthorizationResponse> {
    public ActivationConfirmOutputData(final ResultType resultType, final String activationResultCode, final String resultDescription, final AuthorizationResponse authorizationResponse) {
        // The activation result code goes last to the parent, which reports it from getResultCode.
        super(resultType, resultDescription, authorizationResponse, activationResultCode);
    }
}
