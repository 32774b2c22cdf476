/*
 * Copies only the result type and description of a logout output into a LogOutResult. The output
 * must be non-null.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.authorization.LogOutOutputData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.handling.result.LogOutResult;

public class LogOutOutputDataToLogOutResultConverter implements Converter<LogOutOutputData, LogOutResult> {
    @Override
    public LogOutResult convert(LogOutOutputData outputData) {
        return new LogOutResult(
                outputData.getResultType(),
                outputData.getDescription()
        );
    }
}
