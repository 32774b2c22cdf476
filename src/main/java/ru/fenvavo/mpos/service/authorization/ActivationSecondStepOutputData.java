/*
 * Carries the outcome of the second activation step, the one that sends the activation code,
 * together with its ActivationSecondStepResponse.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ActivationSecondStepOutputData extends BaseOutputActivationData<ActivationSecondStepResponse> {
    public ActivationSecondStepOutputData(final ResultType resultType, final String activationResultCode, final String resultDescription, final ActivationSecondStepResponse activationSecondStepResponse) {
        // Reorders the arguments for the parent and places the activation result code last.
        super(resultType, resultDescription, activationSecondStepResponse, activationResultCode);
    }
}
