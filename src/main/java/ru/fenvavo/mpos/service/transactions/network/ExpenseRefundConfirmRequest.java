/*
 * Confirm request tagged with the /json/ExpenseRefundConfirm path, whose body comes entirely from
 * the superclass built from the ConfirmDto.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath("/json/ExpenseRefundConfirm")
public class ExpenseRefundConfirmRequest extends AbstractConfirmRequest {

    public ExpenseRefundConfirmRequest(ConfirmDto confirmDto) {
        super(confirmDto);
    }

}
