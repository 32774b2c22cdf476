/*
 * Result of a reconciliation in the form sent to the external application. Gson maps its ten
 * fields to capitalised JSON keys. All values are set once through the constructor. There are no
 * setters, so an instance does not change after it is built.
 */
package ru.fenvavo.mpos.service.externalapplication.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtAppReconciliation {

    /**
     * Numeric values here are boxed Integer and may be null, which lets them be absent rather than
     * forced to 0.
     */
    @SerializedName("OperationDay")
    @Expose
    private Integer operationDay;
    @SerializedName("TransactionNumber")
    @Expose
    private Integer transactionNumber;
    @SerializedName("ServerDateTime")
    @Expose
    private String serverDateTime;
    /**
     * The field is named gMT and its getter getGmt, while the JSON key stays GMT.
     */
    @SerializedName("GMT")
    @Expose
    private String gMT;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("StatusDescription")
    @Expose
    private String statusDescription;
    @SerializedName("DeviceID")
    @Expose
    private Integer deviceID;
    @SerializedName("HostResponseCode")
    @Expose
    private String hostResponseCode;
    @SerializedName("TerminalID")
    @Expose
    private Integer terminalID;
    @SerializedName("TerminalReceipt")
    @Expose
    private String terminalReceipt;

    /**
     * Several arguments share a type, with four Integers and six Strings. Swapping two of the same
     * type still compiles and silently puts values under the wrong keys, so keep this order.
     */
    public ExtAppReconciliation(Integer operationDay, Integer transactionNumber, String serverDateTime, String gMT,
                                String status, String statusDescription, Integer deviceID, String hostResponseCode,
                                Integer terminalID, String terminalReceipt) {
        this.operationDay = operationDay;
        this.transactionNumber = transactionNumber;
        this.serverDateTime = serverDateTime;
        this.gMT = gMT;
        this.status = status;
        this.statusDescription = statusDescription;
        this.deviceID = deviceID;
        this.hostResponseCode = hostResponseCode;
        this.terminalID = terminalID;
        this.terminalReceipt = terminalReceipt;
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

    /**
     * Returns the value written under the JSON key GMT.
     */
    public String getGmt() {
        return gMT;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    /**
     * Unboxing a null result into an int throws NullPointerException.
     */
    public Integer getDeviceID() {
        return deviceID;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public Integer getTerminalID() {
        return terminalID;
    }

    /**
     * Returned exactly as passed to the constructor, null included.
     */
    public String getTerminalReceipt() {
        return terminalReceipt;
    }
}
