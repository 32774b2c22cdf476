/*
 * Answers a cash payment request and is reused unchanged by ExtAppCashExpenseResponse. It adds
 * only the amount to the transaction fields, with no card or reader data.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос проведения операции оплаты "наличные" по API внешнего приложения.
 */
public class ExtAppCashPaymentResponse extends ExtAppTransactionResponse {

    /**
     * Сумма транзакции.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    public ExtAppCashPaymentResponse(final ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);

        // The amount keeps the DTO's string form and is neither parsed nor reformatted.
        this.amount = extAppTransactionResponseDto.getAmount();
    }
}
