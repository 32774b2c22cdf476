/*
 * Answers a reconciliation request. On top of the transaction fields it adds only the reader data,
 * with no amount or card fields.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос сверки итогов.
 */
public class ExtAppReconciliationResponse extends ExtAppTransactionResponse {

    /**
     * Оборудование.
     */
    @Expose
    @SerializedName("reader_data")
    private ExtAppReaderDataContainer readerData;

    public ExtAppReconciliationResponse(final ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);

        // Reader number and type from the DTO are nested into one "reader_data" object.
        this.readerData = new ExtAppReaderDataContainer(extAppTransactionResponseDto.getReaderNumber(), extAppTransactionResponseDto.getReaderType());
    }

}
