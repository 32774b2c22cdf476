/*
 * Refund counterpart of the payment status request. It has the same base class and DTO, but
 * @JsonPath binds it to "/json/RefundStatus", and it adds no fields.
 */
package ru.fenvavo.mpos.service.transactions.network.card.host;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionStatusRequest;

@JsonPath("/json/RefundStatus")
public class RefundStatusRequest extends AbstractTransactionStatusRequest {

    public RefundStatusRequest(final TransactionStatusDto dto) {
        super(dto);
    }

}
