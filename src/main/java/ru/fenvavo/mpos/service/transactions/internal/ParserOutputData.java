/*
 * Immutable result of a card parser request, holding its result type, description and parsed
 * response, with the result code copied from the response at construction.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.parser.ParserResponse;

public class ParserOutputData {

    private final ResultType resultType;
    private final String description;
    private final ParserResponse response;
    /**
     * Null whenever the response is null; otherwise it is fixed to the response's code when this
     * object is built, so later changes to the response are not reflected.
     */
    private final String resultCode;

    public ParserOutputData(ResultType resultType, String description, ParserResponse response) {
        this.resultType = resultType;
        this.description = description;
        this.response = response;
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

    public ParserResponse getResponse() {
        return response;
    }

}
