/*
 * Builds the reconciliation registration request for /json/ReconciliationRegister from a
 * ReconciliationRegisterDto. The constructor fills the authorization collector with the login and
 * session, and the counters collector with the transaction and operational day numbers. It also
 * sets the transaction's phone time and a PIData block that carries reader information but no card
 * information.
 */
package ru.fenvavo.mpos.service.transactions.network.reconciliation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ReconciliationRegisterDto;

@JsonPath(value = "/json/ReconciliationRegister")
public class ReconciliationRegisterRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    /**
     * Fixed at 12 for every instance and never taken from the DTO. The DTO's own RTP value goes
     * only into the reader information inside PIData.
     */
    @Expose
    @SerializedName("RTP")
    private int rtp = 12;

    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    public ReconciliationRegisterRequest(ReconciliationRegisterDto registerTransactionData) {
        // Only the login and session are passed; the other two authorization slots stay null.
        authorizationRequestDataCollector =
                new AuthorizationRequestDataCollector(registerTransactionData.getLogin(),
                        null,
                        registerTransactionData.getSession(),
                        null);

        countersRequestDataCollector =
                new CountersRequestDataCollector(registerTransactionData.getTransactionNumber(), registerTransactionData.getOperationalDayNumber(), null);

        // Only the transaction phone time is set here; no position or GMT offset is sent.
        positionAndTimeRequestDataCollector =  new PositionAndTimeRequestDataCollector(registerTransactionData.getTransactionPhoneTime(), null,
                null, null);

        // The explicit cast on null fixes which PIdataContainer constructor receives it. The
        // reader information is built from the DTO's RTP value and its TID array.
        pIdataContainer =  new PIdataContainer(PIDataType.HOST_CARD_STANDART,
                (PIDataCardInformation) null , new PIDataReaderInformation.Builder().setRTP(registerTransactionData.getRtp()).tidArray(registerTransactionData.getTIDArray()).build());
    }
}
