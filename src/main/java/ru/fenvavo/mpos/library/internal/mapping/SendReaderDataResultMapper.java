/*
 * Maps a card reader data submission result to a generic Result with the same result type,
 * description and result code.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;
import ru.fenvavo.mpos.service.result.Result;

public class SendReaderDataResultMapper implements Mapper<SendCardReaderDataResult, Result> {

    @Override
    public Result transform(SendCardReaderDataResult data) {
        return new Result(data.getResultType(),
                data.getDescription(),
                data.getResultCode());
    }

}
