/*
 * Forwards the outcome of setting step parameters to the caller's SetStepParamsHandler as a
 * SetStepParamsResult. It copies the result type, description and result code, and stores no
 * state.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.SetStepParamsResult;
import ru.fenvavo.mpos.service.workflow.SetStepParamsInternalHandler;
import ru.fenvavo.mpos.service.workflow.SetStepParamsOutputData;

public class SetStepParamsInternalHandlerImpl extends BaseInternalHandler<SetStepParamsHandler>
        implements SetStepParamsInternalHandler {

    public SetStepParamsInternalHandlerImpl(SetStepParamsHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(SetStepParamsOutputData setStepParamsOutputData) {
        // Every result, successful or not, is passed through unchanged.
        handler.handle(
                new SetStepParamsResult(
                        setStepParamsOutputData.getResultType(),
                        setStepParamsOutputData.getDescription(),
                        setStepParamsOutputData.getResultCode()));
    }

}
