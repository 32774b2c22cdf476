/*
 * Reconciliation output typed for register responses, adding nothing beyond the fixed response
 * type.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;

public class ReconciliationRegisterOutputData
        extends ReconciliationOutputData<ReconciliationRegisterResponse> {

    public ReconciliationRegisterOutputData(
            ResultType resultType,
            String description,
            ReconciliationRegisterResponse response
    ) {
        // Like its parent, it passes no result code on to the base.
        super(resultType, description, response);
    }

}
