/*
 * Card refund request for the /json/ExpenseRefundRegister path; RefundRequest builds every field
 * from the CardRefundDto.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundDto;

@JsonPath("/json/ExpenseRefundRegister")
public class ExpenseRefundRequest extends RefundRequest {

    public ExpenseRefundRequest(CardRefundDto dto) {
        super(dto);
    }

}
