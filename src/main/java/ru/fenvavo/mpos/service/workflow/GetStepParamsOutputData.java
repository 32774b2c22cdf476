/*
 * Wraps a GetStepParamsResponse payload with a result type, code and message for step-parameter
 * handlers.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsResponse;

public class GetStepParamsOutputData extends BaseOutputData<GetStepParamsResponse> {
    public GetStepParamsOutputData(ResultType resultType, String code, String message, GetStepParamsResponse payload) {
        // The superclass takes message, payload, code, unlike this constructor's own argument
        // order.
        super(resultType, message, payload, code);
    }
}
