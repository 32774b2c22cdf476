/*
 * Alipay payment request for the /json/Payment2 path, reusing PaymentRegisterRequest's
 * construction from a CashPaymentRegisterDto and adding a WorkFlow field.
 */
package ru.fenvavo.mpos.service.transactions.network.alipay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.card.PaymentRegisterRequest;

@JsonPath("/json/Payment2")
public class PaymentAlipayRequest extends PaymentRegisterRequest {

    /**
     * Fixed value serialized under WorkFlow for every instance; no constructor changes it.
     */
    @Expose
    @SerializedName("WorkFlow")
    private String workflow = "Base Payment";

    public PaymentAlipayRequest(CashPaymentRegisterDto dto) {
        super(dto);
    }

}
