/*
 * Immutable result of a registration request: the outcome type, a message, and the server
 * response.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestResponse;

public class SendRegisterRequestOutputData {

    private final ResultType resultType;
    private final String description;
    /**
     * Null when the request failed with an exception rather than a server reply; the message then
     * comes from the mapped exception.
     */
    private final SendRegisterRequestResponse response;

    public SendRegisterRequestOutputData(ResultType resultType, String description, SendRegisterRequestResponse response) {
        this.resultType = resultType;
        this.description = description;
        this.response = response;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public SendRegisterRequestResponse getResponse() {
        return response;
    }
}
