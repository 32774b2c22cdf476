/*
 * Status request for a payment. @JsonPath binds it to "/json/PaymentStatus", and
 * AbstractTransactionStatusRequest builds its whole body from the TransactionStatusDto.
 */
package ru.fenvavo.mpos.service.transactions.network.card.host;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionStatusRequest;

@JsonPath("/json/PaymentStatus")
public class PaymentStatusRequest extends AbstractTransactionStatusRequest {

    public PaymentStatusRequest(final TransactionStatusDto dto) {
        super(dto);
    }
}
