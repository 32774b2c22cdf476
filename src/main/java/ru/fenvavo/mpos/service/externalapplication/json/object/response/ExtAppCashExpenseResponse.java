package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос проведения операции оплаты "наличные" по API внешнего приложения.
 */
public class ExtAppCashExpenseResponse extends ExtAppCashPaymentResponse {

    /**
     * Adds no fields; it only gives cash expense payments their own type.
     */
    public ExtAppCashExpenseResponse(final ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);
    }

}
