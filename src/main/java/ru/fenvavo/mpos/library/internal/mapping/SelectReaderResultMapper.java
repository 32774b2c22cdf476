/*
 * Maps a card reader information result to a generic Result by copying result type, description
 * and result code; nothing else from the input is passed on.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;
import ru.fenvavo.mpos.service.result.Result;

public class SelectReaderResultMapper implements Mapper<GetCardReaderInformationResult, Result> {

    @Override
    public Result transform(GetCardReaderInformationResult data) {
        return new Result(data.getResultType(),
                data.getDescription(),
                data.getResultCode());
    }

}
