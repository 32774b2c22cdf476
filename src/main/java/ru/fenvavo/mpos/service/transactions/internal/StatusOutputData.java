/*
 * Holds the result of a card host status request.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.card.host.StatusResponse;

public class StatusOutputData extends BaseOutputData<StatusResponse> {

    public StatusOutputData(ResultType resultType, String resultCode, String description, StatusResponse response) {
        // The description and response go first, and the result code is passed last.
        super(resultType, description, response, resultCode);
    }

}
