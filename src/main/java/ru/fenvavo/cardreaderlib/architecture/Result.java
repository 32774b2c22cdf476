/*
 * Holds an operation's outcome as either success data or error data, tagged by ResultType.
 * Instances come only from the success and error factories, which set the unused side to null.
 * Success data may itself be null, so callers should branch on getResultType rather than on null
 * checks.
 */
package ru.fenvavo.cardreaderlib.architecture;

import org.jetbrains.annotations.NotNull;

public class Result<SuccessData, ErrorData> {
    private final ResultType resultType;
    private final SuccessData successData;
    private final ErrorData errorData;

    private Result(@NotNull ResultType resultType, SuccessData successData, ErrorData errorData) {
        this.resultType = resultType;
        this.successData = successData;
        this.errorData = errorData;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public SuccessData getSuccessData() {
        return successData;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public static <SuccessData, ErrorData> Result<SuccessData, ErrorData> success(SuccessData successData) {
        return new Result<>(ResultType.SUCCESS, successData, null);
    }

    public static <SuccessData, ErrorData> Result<SuccessData, ErrorData> error(ErrorData errorData) {
        return new Result<>(ResultType.FAIL, null, errorData);
    }

    @Override
    public String toString() {
        // Both payloads are printed, with the unused one shown as null.
        return String.format("ResultType: %s, SuccessData: %s, ErrorData: %s", resultType, successData, errorData);
    }
}
