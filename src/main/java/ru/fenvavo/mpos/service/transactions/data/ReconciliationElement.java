/*
 * Gson target for one entry of the reconciliation list; each field reads the key named in its
 * annotation, and the getters return it unchanged.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataReconciliation;

/**
 * One reconciliation (close of day with the host) as the server lists it.
 */
public class ReconciliationElement {

    /**
     * Integer rather than int, so a missing key leaves null instead of 0.
     */
    @Expose
    @SerializedName("ReconciliationID")
    private Integer reconciliationID;

    @Expose
    @SerializedName("OperDayNum")
    private Integer operationDay;

    @Expose
    @SerializedName("TransNum")
    private Integer transactionNumber;

    /**
     * Server time and its GMT offset are kept as separate strings and are not combined or parsed
     * here.
     */
    @Expose
    @SerializedName("ServerDateTime")
    private String serverDateTime;

    @Expose
    @SerializedName("GMT")
    private String gmt;

    /**
     * Status and its description arrive as text; no mapping to an enum is done here.
     */
    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("StatusDescription")
    private String statusDescription;

    @Expose
    @SerializedName("DeviceID")
    private Integer deviceID;

    /**
     * A nested object that Gson builds into PIDataReconciliation; it stays null when the key is
     * missing.
     */
    @Expose
    @SerializedName("PIData")
    private PIDataReconciliation pIDataReconciliation;

    public Integer getReconciliationID() {
        return reconciliationID;
    }

    public Integer getOperationDay() {
        return operationDay;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public String getServerDateTime() {
        return serverDateTime;
    }

    public String getGmt() {
        return gmt;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public Integer getDeviceID() {
        return deviceID;
    }

    public PIDataReconciliation getPIDataReconciliation() {
        return pIDataReconciliation;
    }
}
