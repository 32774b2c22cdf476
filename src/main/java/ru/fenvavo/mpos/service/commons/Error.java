/*
 * Abstract base for the error values carried by CommonResult. Each error holds an ErrorEnum code
 * and a free-text description. Subclasses classify themselves through getErrorType.
 */
package ru.fenvavo.mpos.service.commons;

import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.data.ErrorType;

public abstract class Error {

    private ErrorEnum errorCode;
    private String description;

    public Error(ErrorEnum errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public abstract ErrorType getErrorType();

    public ErrorEnum getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // The output starts with the literal word "format", then Object's default class@hash text,
        // then the enum constant name. The description is not included.
        return String.format("format %s, %s", super.toString(), errorCode);
    }
}
