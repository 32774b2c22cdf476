/*
 * Gson-mapped reply to the operation access request. On top of the session fields it adds the
 * phone IMEI, the Operation value, reader details and MAC data, each null when its key is missing.
 */
package ru.fenvavo.mpos.service.transactions.network.access;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class GetOperationAccessResponse extends BaseSessionResponse {

    @SerializedName("PhoneIMEI")
    @Expose
    private String phoneIMEI;

    /**
     * Read as a plain String, while the request sends the same key as an OperationType.
     */
    @SerializedName("Operation")
    @Expose
    private String operationTypeAccess;

    @SerializedName("Reader")
    @Expose
    private Reader reader;

    @SerializedName("MacData")
    @Expose
    private MacData macData;


    public String getPhoneIMEI() {
        return phoneIMEI;
    }

    public String getOperationTypeAccess() {
        return operationTypeAccess;
    }

    public Reader getReader() {
        return reader;
    }

    public MacData getMacData() {
        return macData;
    }
}
