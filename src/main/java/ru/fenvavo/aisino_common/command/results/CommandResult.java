package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of a command: result data on success, or an error.
 */
public class CommandResult<Error extends CommandError, ResultData extends CommandResultData> {
    private final ResultData resultData;
    private final Error error;

    public CommandResult(ResultData resultData, Error error) {
        this.resultData = resultData;
        this.error = error;
    }

    public ResultData getResultData() {
        return resultData;
    }

    public Error getError() {
        return error;
    }

    @Override
    public String toString() {
        return error != null ? String.valueOf(error) : String.valueOf(resultData);
    }
}
