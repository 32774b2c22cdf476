/*
 * Refund request for the /json/OriginalRefundRegister path; RefundRequest builds it from the
 * CardRefundDto and this class adds only the path.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundDto;

@JsonPath("/json/OriginalRefundRegister")
public class OriginalRefundRequest extends RefundRequest {

    public OriginalRefundRequest(CardRefundDto dto) {
        super(dto);
    }
}
