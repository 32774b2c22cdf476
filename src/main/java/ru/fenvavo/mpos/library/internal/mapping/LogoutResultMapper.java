/*
 * Converts a logout result to a generic Result, keeping only its result type, description and
 * result code.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.LogOutResult;
import ru.fenvavo.mpos.service.result.Result;

public class LogoutResultMapper implements Mapper<LogOutResult, Result> {

    @Override
    public Result transform(LogOutResult data) {
        return new Result(data.getResultType(),
                data.getDescription(),
                data.getResultCode());
    }

}
