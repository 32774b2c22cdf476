/*
 * Maps a login-and-password result to a generic Result, copying its result type, description and
 * result code and nothing else.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.result.Result;

public class SendLoginAndPasswordResultMapper implements Mapper<SendLoginAndPasswordResult, Result>{

    @Override
    public Result transform(SendLoginAndPasswordResult data) {
        return new Result(data.getResultType(),
                data.getDescription(),
                data.getResultCode());
    }

}
