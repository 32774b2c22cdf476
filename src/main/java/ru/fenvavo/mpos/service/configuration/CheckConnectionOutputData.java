/*
 * Connection-test outcome: a result type, text and response, stored through BaseOutputData.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionResponse;

/**
 * Outcome of the connection test; the response is null when the server was not reached.
 */
public class CheckConnectionOutputData extends BaseOutputData<CheckConnectionResponse> {

    public CheckConnectionOutputData(ResultType resultType, String description, CheckConnectionResponse response) {
        // The fourth BaseOutputData argument is always null for this outcome type.
        super(resultType, description, response, null);
    }
}
