/*
 * Builds the request for the current transaction list from a GetCurrentTransactionsListDto. The
 * constructor copies login and session into an authorization collector, the phone-side transaction
 * time into a position-and-time collector, and the request type, limit and offset into plain
 * fields.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.transactions.dto.GetCurrentTransactionsListDto;

public class GetCurrentTransactionListRequest extends BaseRequest {

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    private String requestType;

    private int limit;
    private int offset;

    public GetCurrentTransactionListRequest(GetCurrentTransactionsListDto input) {
        // Only login and session are supplied here. The second and fourth authorization slots stay
        // null, and the time collector below gets no GMT offset.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(input.getLogin(), null, input.getSession(), null);
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(input.getTransactionPhoneTime(), null, null, null);
        this.requestType = input.getRequestType();
        this.limit = input.getLimit();
        this.offset = input.getOffset();
    }

}
