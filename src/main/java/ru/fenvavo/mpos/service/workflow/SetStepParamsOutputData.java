/*
 * Result of setting step parameters, carrying a SetStepParamsResponse payload with result type,
 * code and message.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsResponse;

public class SetStepParamsOutputData extends BaseOutputData<SetStepParamsResponse> {

    public SetStepParamsOutputData(ResultType resultType, String code, String message, SetStepParamsResponse payload) {
        // The superclass takes message, payload, code, so code moves last here.
        super(resultType, message, payload, code);
    }
}
