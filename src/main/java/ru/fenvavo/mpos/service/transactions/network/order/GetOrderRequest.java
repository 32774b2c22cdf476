/*
 * Request for a stored order, identified by operation day, Rgid, transaction number and phone-side
 * transaction time, all copied from a GetOrderDto.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.GetOrderDto;

@JsonPath("/json/GetOrder")
public class GetOrderRequest extends BaseRequest {

    @Expose
    @SerializedName("OperDayNum")
    private Integer operDayNum;
    @Expose
    @SerializedName("Rgid")
    private Integer rgid;
    @Expose
    @SerializedName("TransNum")
    private Integer transNum;
    @Expose
    @SerializedName("TransPhoneTime")
    private String transPhoneTime;

    /**
     * Fields are assigned straight from the DTO with no checks, so nulls are kept as given.
     */
    public GetOrderRequest(GetOrderDto getOrderDto) {
        transNum = getOrderDto.getTransNum();
        rgid = getOrderDto.getRgid();
        transPhoneTime = getOrderDto.getTransactionPhoneTime();
        operDayNum = getOrderDto.getOperationDay();
    }
}
