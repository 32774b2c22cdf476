/*
 * Refund-confirm request annotated for /json/OriginalRefundConfirm; RefundConfirmRequest's
 * constructor fills the fields from the ConfirmDto, and this subclass only selects the path.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.network.RefundConfirmRequest;

@JsonPath("/json/OriginalRefundConfirm")
public class OriginalRefundConfirmRequest extends RefundConfirmRequest {
    public OriginalRefundConfirmRequest(ConfirmDto dto) {
        super(dto);
    }
}
