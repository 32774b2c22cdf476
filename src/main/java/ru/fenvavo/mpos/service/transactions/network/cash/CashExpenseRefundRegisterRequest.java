/*
 * Reuses the cash refund register body unchanged, including its cash PI data container, but
 * @JsonPath binds it to "/json/ExpenseRefundRegister".
 */
package ru.fenvavo.mpos.service.transactions.network.cash;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;

@JsonPath("/json/ExpenseRefundRegister")
public class CashExpenseRefundRegisterRequest extends CashRefundRegisterRequest {

    public CashExpenseRefundRegisterRequest(final CardRefundRegisterDto dto) {
        super(dto);
    }

}
