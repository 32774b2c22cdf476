/*
 * Result carrying the workflow parameters for a step alongside a type, description and result
 * code. The list is kept as given.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;

public class GetStepParamsResult extends BaseResult {

    private final List<WorkFlowParameter> parameters;

    public GetStepParamsResult(ResultType resultType, String description, String resultCode, List<WorkFlowParameter> parameters) {
        super(resultType, description, resultCode);
        this.parameters = parameters;
    }

    public List<WorkFlowParameter> getParameters() {
        return parameters;
    }
}
