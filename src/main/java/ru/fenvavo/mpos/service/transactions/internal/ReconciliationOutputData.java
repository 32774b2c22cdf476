/*
 * Generic output holder for reconciliation session responses, typed by the response class.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class ReconciliationOutputData<T extends BaseSessionResponse> extends BaseOutputData<T> {

    public ReconciliationOutputData(ResultType resultType, String description, T response) {
        // No result code is supplied, so the base receives null for it.
        super(resultType, description, response, null);
    }

}
