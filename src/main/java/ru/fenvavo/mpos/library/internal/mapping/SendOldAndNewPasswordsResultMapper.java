/*
 * Maps a password-change result to a generic Result, copying result type, description and result
 * code; nothing else is carried over.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.ChangePasswordResult;
import ru.fenvavo.mpos.service.result.Result;

public class SendOldAndNewPasswordsResultMapper implements Mapper<ChangePasswordResult, Result> {

    @Override
    public Result transform(ChangePasswordResult data) {
        return new Result(data.getResultType(),
                data.getDescription(),
                data.getResultCode());
    }

}
