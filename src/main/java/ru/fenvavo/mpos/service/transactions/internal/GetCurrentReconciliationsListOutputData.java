/*
 * Carries the outcome of a reconciliations-list request. It holds the result type, result code,
 * description and parsed list response, and all of them are kept by the generic BaseOutputData
 * base.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.details.list.GetReconciliationsListResponse;

public class GetCurrentReconciliationsListOutputData extends BaseOutputData<GetReconciliationsListResponse> {

    /**
     * Callers pass the result code second, but it goes to the base constructor last, so keep this
     * parameter order when calling.
     */
    public GetCurrentReconciliationsListOutputData(ResultType resultType,
                                            String resultCode,
                                            String description,
                                            GetReconciliationsListResponse getReconciliationsListResponse) {

        super(resultType, description, getReconciliationsListResponse, resultCode);
    }

}
