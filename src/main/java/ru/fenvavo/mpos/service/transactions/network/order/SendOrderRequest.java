/*
 * Builds the SetOrder request that stores an order's goods against a transaction. Operation day
 * and transaction number become strings, and each GoodsData in the DTO's list becomes one
 * OrderData at the same index.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.order.OrderData;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.SendOrderDto;

@JsonPath("/json/SetOrder")
public class SendOrderRequest extends BaseRequest {

    @Expose
    @SerializedName("OperDayNum")
    private String operDayNum;

    @Expose
    @SerializedName("TransNum")
    private String transNum;

    @Expose
    @SerializedName(value = "Order")
    private OrderData[] order;

    public SendOrderRequest(SendOrderDto sendOrderDto) {
        // String concatenation turns the values into text, so operation day 12 is sent as "12".
        this.operDayNum = sendOrderDto.getOperationDay() + "";
        this.transNum = sendOrderDto.getTransNum() + "";
        this.order = getOrder(sendOrderDto.getGoodsDataList());

    }

    /**
     * The list must be non-null; an empty list yields an empty array.
     */
    private OrderData[] getOrder(List<GoodsData> list) {

        OrderData[] orderData = new OrderData[list.size()];

        for (int i = 0; i < list.size(); i++) {
            // A missing tax rate or accounting subject becomes null instead of failing. Otherwise
            // their codes are used, with the subject code converted by Integer.valueOf.
            Integer taxRate = list.get(i).getTaxRate() != null ? list.get(i).getTaxRate().getCode() : null;
            Integer subjectCode = list.get(i).getAccountingSubject() != null ? Integer.valueOf(list.get(i).getAccountingSubject().getCode()) : null;

            // Arguments are positional, so their order must match the OrderData constructor.
            orderData[i] = new OrderData(
                    list.get(i).getProductId(),
                    list.get(i).getQuantity(),
                    list.get(i).getOriginalTitle(),
                    list.get(i).getRealTitle(),
                    list.get(i).getOriginalPrice(),
                    list.get(i).getRealPrice(),
                    taxRate,
                    list.get(i).getCurrency(),
                    subjectCode);
        }

        return orderData;
    }
}
