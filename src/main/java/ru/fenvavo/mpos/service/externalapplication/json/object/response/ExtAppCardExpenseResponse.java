package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос проведения операции оплаты "по картам" по API внешнего приложения.
 */
public class ExtAppCardExpenseResponse extends ExtAppCardPaymentResponse {

    /**
     * Adds no fields; it exists only as a separate type for card expense payments and serializes
     * exactly like a card payment.
     */
    public ExtAppCardExpenseResponse(final ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);
    }

}
