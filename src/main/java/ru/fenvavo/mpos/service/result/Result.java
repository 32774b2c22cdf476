/*
 * Holds an operation's outcome for callbacks as an immutable triple of type, display text and raw
 * server code. The shorter constructors fill the missing parts with null. The raw code is mapped
 * to a ResultCode only when it is read, so a code this build does not know is still kept as sent.
 */
package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;

/**
 * Result handed to the application's callbacks: its type, the text to show and the server's
 * result code (an unknown or missing code reads as ResultCode.UNKNOWN). T names the kind of result
 * for the callbacks; it carries no data.
 */
public class Result<T> {

    private final ResultType resultType;
    private final String description;
    private final String code;

    public Result(ResultType resultType) {
        this(resultType, null, null);
    }

    public Result(ResultType resultType, String description) {
        this(resultType, description, null);
    }

    public Result(ResultType resultType, String description, String code) {
        this.resultType = resultType;
        this.description = description;
        this.code = code;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public ResultCode getResultCode() {
        // The mapping runs on every call. When fromStringCode yields null, UNKNOWN is returned
        // instead, so callers never get null from this method.
        ResultCode resultCode = ResultCode.fromStringCode(code);
        return resultCode != null ? resultCode : ResultCode.UNKNOWN;
    }

    /**
     * The result code as the server sent it.
     */
    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so every subclass prints under its own name without
        // overriding this method.
        return getClass().getSimpleName() + "{resultType=" + resultType + ", description='" + description + "', code=" + code + '}';
    }
}
