/*
 * Holds the outcome of an operation-access request: the result type, a description and the
 * response. The result code is read from the response itself instead of being passed in.
 * GetOperationAccessResponseHandlerImpl reads these getters to decide whether to configure the
 * transaction or fail it.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.access.GetOperationAccessResponse;

public class GetOperationAccessOutputData {

    private final ResultType resultType;
    private final GetOperationAccessResponse response;
    private final String resultCode;
    private final String description;

    public GetOperationAccessOutputData(ResultType resultType,
                                        String description,
                                        GetOperationAccessResponse response) {

        this.resultType = resultType;
        this.description = description;
        this.response = response;
        // With no response there is nothing to read the code from, so getResultCode returns null
        // for such results.
        if (response != null) {
            this.resultCode = response.getResultCode();
        } else {
            this.resultCode = null;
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

    public GetOperationAccessResponse getResponse() {
        return response;
    }
}
