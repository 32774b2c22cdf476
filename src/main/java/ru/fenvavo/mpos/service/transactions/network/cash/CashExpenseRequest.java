/*
 * Expense counterpart of the card payment register request. It passes a CashPaymentRegisterDto
 * straight to PaymentRegisterRequest and changes only the @JsonPath binding, to
 * "/json/ExpenseRegister".
 */
package ru.fenvavo.mpos.service.transactions.network.cash;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterRequest;

@JsonPath("/json/ExpenseRegister")
public class CashExpenseRequest extends PaymentRegisterRequest {

    public CashExpenseRequest(final CashPaymentRegisterDto dto) {
        super(dto);
    }
}
