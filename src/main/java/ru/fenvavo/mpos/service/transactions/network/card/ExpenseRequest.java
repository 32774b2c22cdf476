package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.PaymentDto;

/**
 * Only the JSON path differs from PaymentRequest; every field of the body is built by the parent
 * constructor from the same PaymentDto.
 */
@JsonPath("/json/ExpenseRegister")
public class ExpenseRequest extends PaymentRequest {

    /**
     * Конструктор
     *
     * @param dto транспортный объект для создания запроса регистрации расхода
     */
    public ExpenseRequest(PaymentDto dto) {
        super(dto);
    }
}
