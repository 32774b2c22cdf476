/*
 * Answers a card refund request and is reused as is by ExtAppCardExpenseRefundResponse. It adds
 * the amount, masked PAN and reader data to the transaction fields, but not the authorization
 * code, cardholder name or RRN that the payment response carries.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос проведения операции возврата "по картам" по API внешнего приложения.
 */
public class ExtAppCardRefundResponse extends ExtAppTransactionResponse {

    /**
     * Сумма транзакции.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("pan")
    private String pan;

    /**
     * Оборудование.
     */
    @Expose
    @SerializedName("reader_data")
    private ExtAppReaderDataContainer readerData;

    public ExtAppCardRefundResponse(final ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);

        this.amount = extAppTransactionResponseDto.getAmount();
        this.pan = extAppTransactionResponseDto.getMaskCardNumber();
        // Reader number and type go into one nested "reader_data" object built from the DTO's two
        // getters.
        this.readerData = new ExtAppReaderDataContainer(extAppTransactionResponseDto.getReaderNumber(), extAppTransactionResponseDto.getReaderType());
    }
}
