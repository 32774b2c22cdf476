/*
 * Builds the request body for re-sending a receipt to /json/SendReceipt from a ResendReceiptDto.
 * The authorization collector gets the login and session, and the counters collector gets the
 * transaction and operational day numbers. The contact fields and the terminal id are copied next,
 * followed by a position-and-time collector that holds only the GMT offset.
 */
package ru.fenvavo.mpos.service.transactions.network.receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;

@JsonPath(value = "/json/SendReceipt")
public class ResendReceiptRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    /**
     * Phone and email are copied as given, so a null in the DTO stays null here.
     */
    @Expose
    @SerializedName("Phone")
    protected String phone;

    @Expose
    @SerializedName("Email")
    protected String email;

    /**
     * Sent under the Rgid key and taken from the DTO's mobile terminal id.
     */
    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    @Expose
    @IgnoreRoot
    protected PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;


    public ResendReceiptRequest(ResendReceiptDto resendReceiptDto) {
        authorizationRequestDataCollector =
                new AuthorizationRequestDataCollector(resendReceiptDto.getLogin(),
                        null,
                        resendReceiptDto.getSession(),
                        null);

        countersRequestDataCollector =
                new CountersRequestDataCollector(resendReceiptDto.getTransactionNumber(), resendReceiptDto.getOperationalDayNumber(), null);

        this.phone = resendReceiptDto.getPhone();
        this.email = resendReceiptDto.getEmail();
        this.mobileTerminalId = resendReceiptDto.getMobileTerminalId();

        // The GMT offset is read from TimeDataProvider when the request is built, not when it is
        // sent. The other three slots are null.
        positionAndTimeRequestDataCollector =  new PositionAndTimeRequestDataCollector(null, null,
                null, TimeDataProvider.getGmtOffset());
    }

}
