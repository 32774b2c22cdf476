/*
 * Serializable holder for one reconciliation operation's date, counters, identifiers, status text
 * and receipt text, with no logic beyond getters and setters. Every setter except
 * setReconciliationId returns this, so a record can be filled in one chained expression such as
 * new ReconciliationOperation().setDate(d).setStatus(s).
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;
import java.util.Date;

public class ReconciliationOperation implements Serializable {
    private Date date;
    /**
     * The counters are boxed Integer, so an unset one reads as null rather than 0.
     */
    private Integer reconciliationId;
    private Integer operationalDayNumber;
    private Integer transactionNumber;
    private Integer mobileTerminalId;
    private String status;
    private String descriptionStatus;
    private PIDataType piDataType;
    private Integer termianlId;
    private String terminalReceipt;

    public Integer getReconciliationId() {
        return reconciliationId;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain and must be called as its own
     * statement.
     */
    public void setReconciliationId(Integer reconciliationId) {
        this.reconciliationId = reconciliationId;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Stores the given Date reference as it is, so changing that Date afterwards also changes this
     * record.
     */
    public ReconciliationOperation setDate(Date date) {
        this.date = date;
        return this;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public ReconciliationOperation setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
        return this;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public ReconciliationOperation setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
        return this;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public ReconciliationOperation setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ReconciliationOperation setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getDescriptionStatus() {
        return descriptionStatus;
    }

    public ReconciliationOperation setDescriptionStatus(String descriptionStatus) {
        this.descriptionStatus = descriptionStatus;
        return this;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public ReconciliationOperation setPiDataType(PIDataType piDataType) {
        this.piDataType = piDataType;
        return this;
    }

    public Integer getTermianlId() {
        return termianlId;
    }

    public ReconciliationOperation setTermianlId(Integer termianlId) {
        this.termianlId = termianlId;
        return this;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public ReconciliationOperation setTerminalReceipt(String terminalReceipt) {
        this.terminalReceipt = terminalReceipt;
        return this;
    }
}
