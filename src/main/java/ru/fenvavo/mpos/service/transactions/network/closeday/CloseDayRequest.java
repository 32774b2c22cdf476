/*
 * Builds the close-day request for "/json/CloseDay" from a CloseDayDto. Gson serializes the
 * @Expose fields, using the @SerializedName keys as JSON names. The two collectors are marked
 * @IgnoreRoot and carry authorization and phone-time data. The operation day and transaction
 * numbers are sent as OperDayNum and TransNum.
 */
package ru.fenvavo.mpos.service.transactions.network.closeday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.CloseDayDto;

@JsonPath("/json/CloseDay")
public class CloseDayRequest extends BaseRequest {

    @IgnoreRoot
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @SerializedName("OperDayNum")
    @Expose
    protected Integer operDayNum;
    @SerializedName("TransNum")
    @Expose
    protected Integer transNum;

    public CloseDayRequest(final CloseDayDto dto) {
        // Only the login and the session are supplied. The second and fourth collector arguments
        // are left null for this request.
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(),
                                                                                       null,
                                                                                       dto.getSession(),
                                                                                       null);
        // Supplies the phone's transaction time and the device's current GMT offset from
        // TimeDataProvider. The two position arguments in between are null, so no location is
        // sent.
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(dto.getTransactionPhoneTime(),
                null,
                null,
                TimeDataProvider.getGmtOffset());

        // Copied as-is from the DTO. The fields are Integer, so a null from the DTO stays null
        // here.
        this.operDayNum = dto.getOperationDay();
        this.transNum = dto.getTransNum();
    }
}
