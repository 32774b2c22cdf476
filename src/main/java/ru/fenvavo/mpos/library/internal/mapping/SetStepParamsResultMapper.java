/*
 * Maps a step-parameters result to a generic Result by copying its result type, description and
 * result code.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.SetStepParamsResult;
import ru.fenvavo.mpos.service.result.Result;

public class SetStepParamsResultMapper implements Mapper<SetStepParamsResult, Result> {

    @Override
    public Result transform(SetStepParamsResult data) {
        return new Result(data.getResultType(),
                data.getDescription(),
                data.getResultCode());
    }

}
