/*
 * Error subtype that reports ErrorType.SERVER_ERROR and also carries a ResultCode set once in the
 * constructor. The error enum and name go to the base constructor, and toString appends the result
 * code to the base class's text.
 */
package ru.fenvavo.mpos.service.commons.errors;

import ru.fenvavo.mpos.service.commons.Error;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.data.ErrorType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;

public class ServerError extends Error {
    private ResultCode resultCode;

    public ServerError(ErrorEnum errorEnum, String name, ResultCode resultCode) {
        super(errorEnum, name);
        this.resultCode = resultCode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    @Override
    public ErrorType getErrorType() {
        return ErrorType.SERVER_ERROR;
    }

    @Override
    public String toString() {
        return String.format("format %s, %s", super.toString(), resultCode);
    }
}
