/*
 * Specialises Result so that the error side is always this package's abstract Error, which shadows
 * java.lang.Error inside this package. Callers build outcomes only through static factories,
 * because the constructor is private. commonSuccess and commonError set the ResultType and leave
 * the other slot null. fromResult and fromCommonResult copy the type, success data and error data
 * from an existing result into a new CommonResult.
 */
package ru.fenvavo.mpos.service.commons;

import org.jetbrains.annotations.NotNull;

import ru.fenvavo.mpos.service.commons.architecture.Result;
import ru.fenvavo.mpos.service.commons.architecture.ResultType;

public class CommonResult<SuccessData> extends Result<SuccessData, Error> {

    private CommonResult(@NotNull ResultType type, SuccessData successData, Error errorData) {
        super(type, successData, errorData);
    }

    public static <SuccessData> CommonResult<SuccessData> commonSuccess(SuccessData successData) {
        return new CommonResult<SuccessData>(ResultType.SUCCESS, successData, null);
    }

    public static <SuccessData> CommonResult<SuccessData> commonError(Error errorData) {
        return new CommonResult<SuccessData>(ResultType.FAIL, null, errorData);
    }

    /**
     * Lets a plain Result whose error type is Error be used where a CommonResult is required. The
     * payload objects are shared by reference, not copied.
     */
    public static <SuccessData> CommonResult<SuccessData> fromResult(Result<SuccessData, Error> result) {
        return new CommonResult<SuccessData>(result.getResultType(), result.getSuccessData(), result.getErrorData());
    }

    public static <SuccessData> CommonResult<SuccessData> fromCommonResult(CommonResult<SuccessData> result) {
        return new CommonResult<SuccessData>(result.getResultType(), result.getSuccessData(), result.getErrorData());
    }


    /**
     * Only delegates, so the output has Result's format, for example "ResultType: FAIL,
     * SuccessData: null, ErrorData: ...".
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
