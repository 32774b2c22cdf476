/*
 * Maps a workflow-parameters result to a generic Result, keeping only its result type, description
 * and result code.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.SendWorkFlowParametersResult;
import ru.fenvavo.mpos.service.result.Result;

public class SendWorkFlowParametersResultMapper implements Mapper<SendWorkFlowParametersResult, Result> {

    @Override
    public Result transform(SendWorkFlowParametersResult data) {
        return new Result(data.getResultType(),
                data.getDescription(),
                data.getResultCode());
    }

}
