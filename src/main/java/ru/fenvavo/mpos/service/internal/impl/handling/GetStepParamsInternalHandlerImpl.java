/*
 * Reports workflow step parameters to its handler. On SUCCESSFUL the response's params are
 * converted into WorkFlowParameter objects; otherwise the same status fields are sent with null
 * params.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.GetStepParamsResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.WorkFlowParametersConverter;
import ru.fenvavo.mpos.service.workflow.GetStepParamsInternalHandler;
import ru.fenvavo.mpos.service.workflow.GetStepParamsOutputData;

public class GetStepParamsInternalHandlerImpl extends BaseInternalHandler<GetStepParamsHandler>
        implements GetStepParamsInternalHandler {

    /**
     * A single converter is reused for every result.
     */
    private final WorkFlowParametersConverter converter = new WorkFlowParametersConverter();

    public GetStepParamsInternalHandlerImpl(final GetStepParamsHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(final GetStepParamsOutputData getStepParamsOutputData) {

        // The success branch reads the response without a null check, so a SUCCESSFUL output must
        // carry a response with its params. The converter takes the whole list at once and returns
        // the converted list.
        if (getStepParamsOutputData.getResultType() == ResultType.SUCCESSFUL) {
            List<WorkFlowParameter> resultTemplateParams =
                    converter.convert(getStepParamsOutputData.getResponse().getParams());

            // Result type, description and code are forwarded unchanged alongside the converted
            // parameters.
            handler.handle(new GetStepParamsResult(getStepParamsOutputData.getResultType(),
                    getStepParamsOutputData.getDescription(),
                    getStepParamsOutputData.getResultCode(),
                    resultTemplateParams));
        } else {
            // This failure path takes the result code from the output data, so a failure
            // need not carry a response.
            handler.handle(new GetStepParamsResult(getStepParamsOutputData.getResultType(),
                    getStepParamsOutputData.getDescription(),
                    getStepParamsOutputData.getResultCode(),
                    null));
        }
    }
}
