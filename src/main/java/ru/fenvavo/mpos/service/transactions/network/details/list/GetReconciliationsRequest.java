/*
 * Builds the GetReconciliations request, whose JSON path is set by the class annotation, from a
 * GetReconciliationsDto. Login and session go into an authorization collector, and the phone time
 * plus the device's GMT offset go into a position-and-time collector. An optional date range goes
 * into a date filter collector, and paging goes into Limit and Offset. All values are read once in
 * the constructor.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.DateFilterRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationsDto;

@JsonPath("/json/GetReconciliations")
public class GetReconciliationsRequest extends BaseRequest {

    @IgnoreRoot
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @IgnoreRoot
    @Expose
    private DateFilterRequestDataCollector dateFilterRequestDataCollector;

    @Expose
    @SerializedName("Limit")
    private int limit;

    @Expose
    @SerializedName("Offset")
    private int offset;

    public GetReconciliationsRequest(GetReconciliationsDto getTransactionListForRefundDto) {

        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(getTransactionListForRefundDto.getLogin(), null, getTransactionListForRefundDto.getSession(), null);
        // Unlike the current-transaction-list request, this one passes the GMT offset from
        // TimeDataProvider as the fourth time argument.
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(getTransactionListForRefundDto.getTransactionPhoneTime(), null, null, TimeDataProvider.getGmtOffset());

        DateFilterData filterData = getTransactionListForRefundDto.getFilterData();
        // Without filter data the date collector stays null, so no date range is attached. With
        // it, both the minimum and maximum dates are copied as given.
        if (filterData != null) {
            this.dateFilterRequestDataCollector = new DateFilterRequestDataCollector(filterData.getDateMin(), filterData.getDateMax());
        }

        this.limit = getTransactionListForRefundDto.getLimit();
        this.offset = getTransactionListForRefundDto.getOffset();

    }

}
