package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос проведения операции возврата "по картам" по API внешнего приложения.
 */
public class ExtAppCardExpenseRefundResponse extends ExtAppCardRefundResponse {

    /**
     * Adds no fields; it exists only as a separate type for card expense refunds and serializes
     * exactly like a card refund.
     */
    public ExtAppCardExpenseRefundResponse(final ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);
    }

}
