/*
 * Carries the outcome of the first activation step together with the server's
 * ActivationFirstStepResponse.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ActivationFirstStepOutputData extends BaseOutputActivationData<ActivationFirstStepResponse> {
    public ActivationFirstStepOutputData(final ResultType resultType, final String activationResultCode, final String resultDescription, final ActivationFirstStepResponse activationResponse) {
        // The parent takes a different argument order: the description and response come before
        // the result code.
        super(resultType, resultDescription, activationResponse, activationResultCode);
    }
}
