/*
 * Builds the reconciliation status request for /json/ReconciliationStatus from a
 * ReconciliationStatusDto. It sends the reconciliation id, the authorization and counters
 * collectors, the transaction phone time, and a PIData block. That block holds card-side host data
 * and no reader information, the reverse of the registration request.
 */
package ru.fenvavo.mpos.service.transactions.network.reconciliation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ReconciliationStatusDto;

@JsonPath(value = "/json/ReconciliationStatus")
public class ReconciliationStatusRequest extends BaseRequest {

    @Expose
    @SerializedName("ReconciliationID")
    private int reconciliationID;

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @Expose
    @SerializedName("HostResponseCode")
    private String hostResponseCode;

    @Expose
    @SerializedName("TerminalID")
    private String terminalId;

    @Expose
    @SerializedName("TerminalReceipt")
    private String terminalReceipt;

    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    public ReconciliationStatusRequest(ReconciliationStatusDto confirmTransactionData) {
        reconciliationID = confirmTransactionData.getReconciliationID();

        // Only the login and session are sent; the other two authorization slots stay null.
        authorizationRequestDataCollector =
                new AuthorizationRequestDataCollector(confirmTransactionData.getLogin(),
                        null,
                        confirmTransactionData.getSession(),
                        null);

        countersRequestDataCollector =
                new CountersRequestDataCollector(confirmTransactionData.getTransactionNumber(), confirmTransactionData.getOperationalDayNumber(), null);

        // Only the transaction phone time is set; the position slots and the GMT offset stay null.
        positionAndTimeRequestDataCollector =  new PositionAndTimeRequestDataCollector(confirmTransactionData.getTransactionPhoneTime(), null,
                null, null);

        // The card information gathers the host response code, terminal id, terminal receipt and
        // status from the DTO. The reader information slot is null.
        pIdataContainer =  new PIdataContainer(PIDataType.HOST_CARD_STANDART, new PIDataCardInformation.Builder().hostResponseCode(confirmTransactionData.getHostResponseCode())
                .terminalID(confirmTransactionData.getTerminalId()).terminalReceipt(confirmTransactionData.getTerminalReceipt()).status(confirmTransactionData.getStatus()).build(), null);
    }

}
