/*
 * Builds the reconciliation details request for "/json/GetReconciliationDetails" from a
 * GetReconciliationDetailsDto. The exposed ReconciliationID field selects the reconciliation. The
 * two @IgnoreRoot collectors carry the same login, session and phone-time data that the close-day
 * and transaction details requests send. The server's answer is read as
 * GetReconciliationDetailsResponse.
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
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;

@JsonPath("/json/GetReconciliationDetails")
public class GetReconciliationDetailsRequest extends BaseRequest {

    /**
     * Sent under the key ReconciliationID. It is an Integer, so a null from the DTO is kept as
     * null rather than turned into 0.
     */
    @Expose
    @SerializedName("ReconciliationID")
    private Integer reconciliationID;

    @IgnoreRoot
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    public GetReconciliationDetailsRequest(final GetReconciliationDetailsDto dto) {
        this.reconciliationID = dto.getReconciliationID();

        // Authorization data is limited to the login and session. The other two collector
        // arguments are null, as in the other request builders here.
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(),
                                                                                       null,
                                                                                       dto.getSession(),
                                                                                       null);
        // Supplies the transaction phone time and the device's current GMT offset. The two
        // position arguments are null, so this request carries no location.
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(dto.getTransactionPhoneTime(),
                                                                                           null,
                                                                                           null,
                                                                                           TimeDataProvider.getGmtOffset());
    }

}
