/*
 * Answers a reversal request. After the superclass sets the result and transaction fields, it adds
 * the amount, the masked PAN and the reader data, all read from the same transaction DTO.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос реверсала.
 */
public class ExtAppReversalResponse extends ExtAppTransactionResponse {

    /**
     * Сумма транзакции.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * Маскированный PAN карты.
     */
    @Expose
    @SerializedName("pan")
    private String pan;

    /**
     * Оборудование.
     */
    @Expose
    @SerializedName("reader_data")
    private ExtAppReaderDataContainer readerData;

    public ExtAppReversalResponse(final ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);

        this.amount = extAppTransactionResponseDto.getAmount();
        this.pan = extAppTransactionResponseDto.getMaskCardNumber();
        // The reader container is built from the DTO's reader number and type and serializes
        // nested under "reader_data"; nulls pass through unchanged.
        this.readerData = new ExtAppReaderDataContainer(extAppTransactionResponseDto.getReaderNumber(), extAppTransactionResponseDto.getReaderType());
    }
}
