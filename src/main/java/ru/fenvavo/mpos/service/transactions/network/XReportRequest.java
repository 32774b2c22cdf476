/*
 * Builds the body of an X-report request addressed to the /json/xReport path named in @JsonPath,
 * filled entirely from an XReportDto in the constructor. The two collector fields carry
 * @IgnoreRoot instead of a key name, while the operational day and transaction number go out as
 * OperDayNum and TransNum.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.XReportDto;

@JsonPath("/json/xReport")
public class XReportRequest extends BaseRequest {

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

    public XReportRequest(XReportDto dto) {
        super();
        // Only the login and session are supplied, and the other two authorization slots are left
        // null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), null, dto.getSession(), null);
        // Supplies the phone-side transaction time and the GMT offset from TimeDataProvider, with
        // the two middle slots null.
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(dto.getTransactionPhoneTime(), null, null, TimeDataProvider.getGmtOffset());
        operDayNum = dto.getOperationDay();
        transNum = dto.getTransNum();
    }
}
