/*
 * Common result holder: a ResultType, a description and a result code, plus an optional typed
 * error object and data object. It is filled in one of two ways. The string constructors take the
 * text directly and leave errorData and data null. The object constructor derives description from
 * errorData and resultCode from data. Every field is final, so a result cannot change once built.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;

public class BaseResult<ErrorData extends BaseErrorData, Data extends BaseData> extends InternalResult {

    private final ResultType resultType;
    private final String description;
    private final String resultCode;
    private final ErrorData errorData;
    private final Data data;

    /**
     * Delegates with a null resultCode. Most subclasses here that take no result code go through
     * this constructor.
     */
    public BaseResult(ResultType resultType, String description) {
        this(resultType, description, null);
    }

    public BaseResult(ResultType resultType, String description, String resultCode) {
        this.resultType = resultType;
        this.description = description;
        this.resultCode = resultCode;
        this.errorData = null;
        this.data = null;
    }

    /**
     * Each derived field is null when its source object is null. For example, errorData null with
     * a non-null data gives a null description but data's resultCode.
     */
    public BaseResult(ResultType resultType, ErrorData errorData, Data data) {
        this.resultType = resultType;
        this.description = errorData != null ? errorData.getDescription() : null;
        this.resultCode = data != null ? data.getResultCode() : null;
        this.errorData = errorData;
        this.data = data;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public String getResultCode() {
        return resultCode;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public Data getData() {
        return data;
    }
}
