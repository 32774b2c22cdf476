/*
 * Answers a cash refund request and backs ExtAppCashExpenseRefundResponse. Apart from the
 * transaction fields, it carries only the amount, with no PAN or reader container.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос проведения операции возврата "наличные" по API внешнего приложения.
 */
public class ExtAppCashRefundResponse extends ExtAppTransactionResponse {

    /**
     * Сумма транзакции.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    public ExtAppCashRefundResponse(final ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);

        // The amount is passed through as the DTO's string, without parsing.
        this.amount = extAppTransactionResponseDto.getAmount();
    }

}
