/*
 * Answers a card payment request and is reused unchanged by ExtAppCardExpenseResponse. The
 * superclass sets the result and transaction fields first. This constructor then copies the
 * amount, masked card number, reader data, host authorization code, cardholder name and RRN from
 * the same DTO.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;

/**
 * Ответ на запрос оплаты по картам
 */
public class ExtAppCardPaymentResponse extends ExtAppTransactionResponse {

    /**
     * Сумма транзакции.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * Filled from getMaskCardNumber, so it holds the card number exactly as the DTO supplies it;
     * no masking is done in this class.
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

    /**
     * Код авторизации операции выдается хостом.
     */
    @Expose
    @SerializedName("authorization_code")
    private String authCode;

    /**
     * Имя держателя карты.
     */
    @Expose
    @SerializedName("cardholder_name")
    private String cardholderName;

    /**
     * Уникальный идентификатор операции присвоенный хостом.
     */
    @Expose
    @SerializedName("rrn")
    private String rrn;

    public ExtAppCardPaymentResponse(final ExtAppTransactionResponseDto extAppTransactionResponseDto) {
        super(extAppTransactionResponseDto);

        this.amount = extAppTransactionResponseDto.getAmount();
        this.pan = extAppTransactionResponseDto.getMaskCardNumber();
        // A fresh container is created for each response; its JSON appears nested under
        // "reader_data".
        this.readerData = new ExtAppReaderDataContainer(extAppTransactionResponseDto.getReaderNumber(), extAppTransactionResponseDto.getReaderType());
        // Java field names differ from the JSON keys here (authCode is sent as
        // "authorization_code"), so renames on either side must keep the SerializedName value
        // intact.
        this.authCode = extAppTransactionResponseDto.getAuthorizationCode();
        this.cardholderName = extAppTransactionResponseDto.getCardHolderName();
        this.rrn = extAppTransactionResponseDto.getRrn();
    }

}
