/*
 * Request type for a cash payment, built directly on BaseRequest. It holds three data collectors
 * for authorization, counters and transaction data, each tagged @IgnoreRoot. Unlike the
 * neighbouring request classes, it declares no @JsonPath binding.
 */
package ru.fenvavo.mpos.service.transactions.network.cash;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentDto;

public class CashPaymentRequest extends BaseRequest {

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @IgnoreRoot
    private TransactionRequestDataCollector transactionRequestDataCollector;

    public CashPaymentRequest(final CashPaymentDto dto) {
    }
}
