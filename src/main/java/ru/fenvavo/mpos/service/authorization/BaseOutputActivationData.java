/*
 * Common base for activation output data, which keeps its own result code instead of the one held
 * by BaseOutputData.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public abstract class BaseOutputActivationData<T extends BaseResponse> extends BaseOutputData<T> {

    private final String activationResultCode;

    public BaseOutputActivationData(final ResultType resultType, final String resultDescription, final T t, final String activationResultCode) {
        // Passes null as the parent's result code. The override below returns the activation code
        // instead, so getResultCode reports that value.
        super(resultType, resultDescription, t, null);
        this.activationResultCode = activationResultCode;
    }

    @Override
    public String getResultCode() {
        return activationResultCode;
    }
}
