/*
 * Card payment-register request for the /json/ExpenseRegister path, built entirely by
 * PaymentRegisterRequest from a CardPaymentRegisterDto.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardPaymentRegisterDto;

@JsonPath("/json/ExpenseRegister")
public class ExpenseRegisterRequest extends PaymentRegisterRequest {

    public ExpenseRegisterRequest(CardPaymentRegisterDto dto) {
        super(dto);
    }

}
