/*
 * Passes step parameters to the callback when the result is successful. Otherwise it completes
 * with the result's type, description and code.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.GetStepParamsResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * GetStepParams handler implementation
 * Handle {@link GetStepParamsResult}
 * returns the step parameters or error
 */
public class GetStepParamsHandlerImpl extends BaseHandler<GetStepParamsCallbackHandler> implements GetStepParamsHandler {

    public GetStepParamsHandlerImpl(final GetStepParamsCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(final GetStepParamsResult getStepParamsResult) {
        // Only SUCCESSFUL delivers parameters, whatever their value. Every other type,
        // WITH_EXCEPTION included, ends through onCompleted.
        if(getStepParamsResult.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onStepParamsReceived((getStepParamsResult.getParameters()));
        } else {
            callbackHandler.onCompleted(new Result<>(
                    getStepParamsResult.getResultType(),
                    getStepParamsResult.getDescription(),
                    getStepParamsResult.getResultCode()));
        }
    }
}
