/*
 * Immutable two-sided outcome: a ResultType tag plus either success data or error data. The static
 * success and error factories set the tag and leave the other side null. The constructor is
 * protected so that subclasses such as CommonResult can add their own factories. Nothing here
 * checks that the tag matches which side is filled, so consumers switch on getResultType before
 * reading a side.
 */
package ru.fenvavo.mpos.service.commons.architecture;

import org.jetbrains.annotations.NotNull;

public class Result<SuccessData, ErrorData> {

    private final ResultType resultType;
    private final SuccessData successData;
    private final ErrorData errorData;

    protected Result(@NotNull ResultType resultType, SuccessData successData, ErrorData errorData) {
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
        return new Result<SuccessData, ErrorData>(ResultType.SUCCESS, successData, null);
    }

    public static <SuccessData, ErrorData> Result<SuccessData, ErrorData> error(ErrorData errorData) {
        return new Result<SuccessData, ErrorData>(ResultType.FAIL, null, errorData);
    }

    @Override
    public String toString() {
        // A success holding "ok" prints "ResultType: SUCCESS, SuccessData: ok, ErrorData: null".
        return String.format("ResultType: %s, SuccessData: %s, ErrorData: %s", resultType, successData, errorData);
    }
}
