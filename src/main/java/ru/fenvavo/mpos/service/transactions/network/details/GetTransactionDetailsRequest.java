/*
 * Builds the transaction details request for "/json/GetOperationDetails" from a
 * GetTransactionDetailsDto. The transaction is identified by its transaction number and
 * operational day number. A terminal id is added only when the DTO holds a positive one. Like the
 * other builders, it attaches login/session data and phone time with the GMT offset through the
 * two @IgnoreRoot collectors.
 */
package ru.fenvavo.mpos.service.transactions.network.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;

@JsonPath("/json/GetOperationDetails")
public class GetTransactionDetailsRequest extends BaseRequest {

    @IgnoreRoot
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    private static final String TRANSACTION_DETAILS_MSG_TYPE = "TransactionDetails";

    /**
     * Primitive int fields, so TransNum and OperDayNum always hold a number, 0 if unset.
     */
    @Expose
    @SerializedName("TransNum")
    private int transNum;

    @Expose
    @SerializedName("OperDayNum")
    private int operDayNum;

    /**
     * Sent as Rgid. It is an Integer so it can stay null when the DTO carries no usable terminal
     * id.
     */
    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    public GetTransactionDetailsRequest(final GetTransactionDetailsDto dto) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(),
                                                                                       null,
                                                                                       dto.getSession(),
                                                                                       null);
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(dto.getTransactionPhoneTime(),
                                                                                           null,
                                                                                           null,
                                                                                           TimeDataProvider.getGmtOffset());

        this.transNum = dto.getTransactionNumber();
        this.operDayNum = dto.getOperationalDayNumber();

        // Only a positive id is copied. For example, a DTO id of 25 sends Rgid 25, while 0 or -1
        // leaves mobileTerminalId null.
        if (dto.getMobileTerminalId() > 0) {
            this.mobileTerminalId = dto.getMobileTerminalId();
        }
    }

}
