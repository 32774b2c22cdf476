/*
 * Shared base for operation responses. After ExtAppBaseResponse sets the result code, text and
 * application version, it adds the transaction number and operation day from the DTO. The device
 * id is taken from the DeviceIdHolder singleton instead. Every shown subclass calls this
 * constructor first and then fills its own fields.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;

/**
 * Базовый класс ответа на запросы, связанные с операциями по API внешнего приложения.
 */
public class ExtAppTransactionResponse extends ExtAppBaseResponse {

    /**
     * Номер транзакции.
     */
    @Expose
    @SerializedName("transaction_number")
    private Integer transactionNumber;

    /**
     * Операционный день.
     */
    @Expose
    @SerializedName("operation_day")
    private Integer operationDay;

    /**
     * Идентификатор устройства.
     */
    @Expose
    @SerializedName("rgid")
    private Integer rgid;

    public ExtAppTransactionResponse(final ExtAppTransactionResponseDto baseTransactionResponseDto) {
        super(baseTransactionResponseDto);
        this.transactionNumber = baseTransactionResponseDto.getTransNum();
        this.operationDay = baseTransactionResponseDto.getOperDay();
        // The device id comes from global state, not from the DTO, so it reflects whatever
        // DeviceIdHolder holds at the moment the response is built.
        this.rgid = DeviceIdHolder.getInstance().getDeviceId();
    }

}
