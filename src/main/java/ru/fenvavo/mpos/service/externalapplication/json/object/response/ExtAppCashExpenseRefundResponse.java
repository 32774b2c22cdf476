package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос проведения операции возврата "наличные" по API внешнего приложения.
 */
public class ExtAppCashExpenseRefundResponse extends ExtAppCashRefundResponse {

    /**
     * Adds no fields; it only gives cash expense refunds their own type and serializes exactly
     * like a cash refund.
     */
    public ExtAppCashExpenseRefundResponse(final ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);
    }

}
