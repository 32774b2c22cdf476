/*
 * Narrows BaseOutputData to responses of type BaseSessionResponse and passes all four values
 * straight to the parent constructor.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Result of a registration request (payment, refund, reconciliation register ...).
 */
public class RegisterTransactionOutputData<T extends BaseSessionResponse> extends BaseOutputData<T> {

    /**
     * Unlike ReconciliationWithHostResponse, the result code here is a String rather than an int.
     */
    public RegisterTransactionOutputData(ResultType resultType, String description, T response, String resultCode) {
        super(resultType, description, response, resultCode);
    }
}
