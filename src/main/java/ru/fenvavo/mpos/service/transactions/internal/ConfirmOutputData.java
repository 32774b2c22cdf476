/*
 * Generic output record for confirmation calls over any BaseSessionResponse subtype, passing its
 * four arguments straight to BaseOutputData in the order given.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class ConfirmOutputData<T extends BaseSessionResponse> extends BaseOutputData<T> {

    public ConfirmOutputData(ResultType resultType, String resultCode, T response, String errorMessage) {
        super(resultType, resultCode, response, errorMessage);
    }

}
