/*
 * Output of an operation that may carry a network response. It keeps a classification from this
 * package's ResultType, a description, the response and a result code. When a response is present,
 * the response's own result code takes precedence over the code passed in.
 */
package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class BaseOutputData<T extends BaseResponse> {

    private final ResultType resultType;
    private final String description;
    private final T response;
    private final String resultCode;

    public BaseOutputData(ResultType resultType,
                          String description,
                          T response,
                          String resultCode) {
        this.resultType = resultType;
        this.description = description;
        this.response = response;
        // For example, passing a response with code "5" as the resultCode argument stores
        // response.getResultCode() instead, even if that is null; a null response keeps "5".
        if (response != null) {
            this.resultCode = response.getResultCode();
        } else {
            this.resultCode = resultCode;
        }
    }

    public String getResultCode() {
        return resultCode;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public T getResponse() {
        return response;
    }
}
