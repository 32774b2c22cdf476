/*
 * Confirm request tagged with the /json/RefundConfirm path; the superclass builds its whole body
 * from the ConfirmDto.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath("/json/RefundConfirm")
public class RefundConfirmRequest extends AbstractConfirmRequest {

    public RefundConfirmRequest(ConfirmDto confirmDto) {
        super(confirmDto);
    }

}
