/*
 * Answers a cancel request. After the superclass sets the shared result and transaction fields, it
 * adds the amount, the masked PAN and the reader data, all read from the same transaction DTO.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос "Отмена операции".
 */
public class ExtAppCancelResponse extends ExtAppTransactionResponse {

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

    public ExtAppCancelResponse(ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);

        this.amount = extAppTransactionResponseDto.getAmount();
        this.pan = extAppTransactionResponseDto.getMaskCardNumber();
        // Reader number and type are wrapped in one container so they serialize as a nested object
        // under "reader_data" rather than as top-level keys; a null value from the DTO stays null
        // inside it.
        this.readerData = new ExtAppReaderDataContainer(extAppTransactionResponseDto.getReaderNumber(), extAppTransactionResponseDto.getReaderType());
    }
}
