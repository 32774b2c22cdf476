/*
 * Request that sends an e-commerce payment link to an email address. The constructor copies login
 * and session into an authorization collector, and the payment URL and email into fields
 * serialized under PaymentURL and Email.
 */
package ru.fenvavo.mpos.service.transactions.network.ecom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.SendEcomEmailDto;

@JsonPath("/json/SendEcomEmail")
public class SendEcomEmailRequest extends BaseRequest {
    /**
     * Message type handed to BaseRequest's constructor.
     */
    private static final String CONFIRM_MSG_TYPE = "Request";
    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    @Expose
    @SerializedName(value = "PaymentURL")
    private String paymentUrl;
    @Expose
    @SerializedName("Email")
    protected String email;

    public SendEcomEmailRequest(SendEcomEmailDto dto) {
        super(CONFIRM_MSG_TYPE);
        // Only login and session come from the DTO; the second and fourth collector arguments are
        // passed as null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), null, dto.getSession(), null);
        this.paymentUrl = dto.getPaymentUrl();
        this.email = dto.getEmail();
    }

}
