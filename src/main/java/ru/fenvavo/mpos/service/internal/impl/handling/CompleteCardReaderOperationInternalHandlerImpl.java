/*
 * Turns the output of a card-reader completion request into a BaseResult carrying its result type,
 * description and result code. The result goes to the CompleteCardReaderOperationHandler inherited
 * from BaseInternalHandler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class CompleteCardReaderOperationInternalHandlerImpl
        extends BaseInternalHandler<CompleteCardReaderOperationHandler>
        implements InternalHandler<BaseOutputData<BaseResponse>> {

    public CompleteCardReaderOperationInternalHandlerImpl(CompleteCardReaderOperationHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(BaseOutputData<BaseResponse> baseOutputData) {
        // Successful and unsuccessful outputs reach the handler in the same form, so the handler
        // has to check the result type itself.
        if (baseOutputData.getResultType() == ResultType.SUCCESSFUL) {
            handler.handle(new BaseResult<>(baseOutputData.getResultType(), baseOutputData.getDescription(),
                    baseOutputData.getResultCode()));
        } else {
            handler.handle(new BaseResult<>(baseOutputData.getResultType(), baseOutputData.getDescription(),
                    baseOutputData.getResultCode()));
        }
    }
}
