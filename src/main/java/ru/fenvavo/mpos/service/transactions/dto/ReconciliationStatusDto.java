/*
 * Carries the outcome of a reconciliation: the transaction and operational day numbers, phone
 * time, login and session, plus host response code, terminal id, terminal receipt, a numeric
 * status and a reconciliation id. The private constructor makes the nested Builder the only way to
 * create one, and all fields are final once build has run.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class ReconciliationStatusDto extends DataTransferObject {

    private final int transactionNumber;
    private final int operationalDayNumber;
    private final String transactionPhoneTime;
    private final String login;
    private final String session;
    private final String hostResponseCode;
    private final String terminalId;
    private final String terminalReceipt;
    /**
     * Stored as a plain int with no range check. When the builder never sets it the value is 0,
     * the same as an explicit 0, so a consumer cannot tell an unset status from a real one.
     */
    private final int status;
    /**
     * Like status, this defaults to 0 if never set, so a zero id may mean either case.
     */
    private final int reconciliationID;

    /**
     * Each builder field is read once here, so later changes to the builder do not reach this
     * object. One builder can build several objects that differ only in what was set between build
     * calls.
     */
    private ReconciliationStatusDto(Builder builder) {
        this.transactionNumber = builder.transactionNumber;
        this.operationalDayNumber = builder.operationalDayNumber;
        this.transactionPhoneTime = builder.transactionPhoneTime;
        this.login = builder.login;
        this.session = builder.session;
        this.hostResponseCode = builder.hostResponseCode;
        this.terminalId = builder.terminalId;
        this.terminalReceipt = builder.terminalReceipt;
        this.status = builder.status;
        this.reconciliationID = builder.reconciliationID;
    }

    public int getReconciliationID() {
        return reconciliationID;
    }

    public int getStatus() {
        return status;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    /**
     * Setters chain by returning this builder and may be called in any order, and a field set
     * twice keeps the last value. Strings left unset come out as null from the getters.
     */
    public static class Builder {

        private int transactionNumber;
        private int operationalDayNumber;
        private String transactionPhoneTime;
        private String login;
        private String session;
        private String hostResponseCode;
        private String terminalId;
        private String terminalReceipt;
        private int status;
        private int reconciliationID;

        public Builder reconciliationID(int reconciliationID) {
            this.reconciliationID = reconciliationID;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder transactionNumber(int transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(int operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder transactionPhoneTime(String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder terminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return this;
        }

        /**
         * Does no validation, so a missing login, session or terminal id surfaces only where the
         * consumer reads it.
         */
        public ReconciliationStatusDto build() {
            return new ReconciliationStatusDto(this);
        }
    }
}
