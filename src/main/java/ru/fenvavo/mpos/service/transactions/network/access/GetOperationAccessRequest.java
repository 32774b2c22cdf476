/*
 * Request body for the /json/GetOperationAccess call, built once from a GetOperationAccessDto. It
 * carries the login and session, card reader details under Reader, the operation type under
 * Operation and, when the DTO has them, MAC data under MacData.
 */
package ru.fenvavo.mpos.service.transactions.network.access;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderInformationCollector;
import ru.fenvavo.mpos.service.network.request.collectors.MacDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.GetOperationAccessDto;

@JsonPath("/json/GetOperationAccess")
public class GetOperationAccessRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @SerializedName("Reader")
    private CardReaderInformationCollector cardReaderInformationCollector;

    @Expose
    @SerializedName("Operation")
    private OperationType operationType;

    /**
     * Stays null when the DTO has no MAC data. Gson omits null fields unless serializeNulls is
     * enabled.
     */
    @Expose
    @SerializedName("MacData")
    private MacDataCollector macDataCollector;

    public GetOperationAccessRequest(GetOperationAccessDto dto) {
        // Only the login and session are supplied, and the other two authorization slots are left
        // null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), null, dto.getSession(), null);
        // Passes reader type, serial number, key and firmware version, in that constructor order.
        cardReaderInformationCollector = new CardReaderInformationCollector(dto.getCardReaderType(), dto.getSn(), dto.getKey(), dto.getFirmwareVersion());
        operationType = dto.getOperationType();

        // This check guards the two getMacData() calls below. Without it, a DTO lacking MAC data
        // would throw NullPointerException.
        if (dto.getMacData() != null) {
            macDataCollector = new MacDataCollector(dto.getMacData().getInvoiceNumber(), dto.getMacData().getExternalID());
        }
    }
}
