/*
 * Turns a terminal-information result into a service Result. The status is SUCCESSFUL only when
 * the result string equals "ok" exactly, including case, and WITH_ERROR otherwise; the description
 * is carried over.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.library.internal.result.GetTerminalInformationResult;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

public class GetTerminalInformationResultMapper implements Mapper<GetTerminalInformationResult, Result> {

    @Override
    public Result transform(GetTerminalInformationResult result) {
        return new Result<>((result.getResult().equals("ok")) ? ResultType.SUCCESSFUL : ResultType.WITH_ERROR,
                result.getDescription());
    }
}
