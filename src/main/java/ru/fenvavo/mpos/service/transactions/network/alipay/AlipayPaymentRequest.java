/*
 * Request type for an Alipay payment, built on BaseRequest from an AlipayPaymentDto. It declares
 * collector fields for authorization, transaction and counter data. Each is annotated with the
 * serializer's IgnoreRoot marker, the same marker the card requests in this package put on their
 * collectors.
 */
package ru.fenvavo.mpos.service.transactions.network.alipay;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.transactions.dto.AlipayPaymentDto;

public class AlipayPaymentRequest extends BaseRequest {

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;


    @IgnoreRoot
    private TransactionRequestDataCollector transactionRequestDataCollector;

    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;
    public AlipayPaymentRequest(AlipayPaymentDto dto) {

    }
}
