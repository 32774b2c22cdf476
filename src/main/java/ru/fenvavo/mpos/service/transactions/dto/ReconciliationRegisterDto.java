/*
 * Carries the inputs of a reconciliation register request: transaction and operational day
 * numbers, phone time, login and session, an rtp string and a list of TID strings. Instances come
 * only from the nested Builder, whose values are copied into final fields when build runs.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class ReconciliationRegisterDto extends DataTransferObject {

    private final int transactionNumber;
    private final int operationalDayNumber;
    private final String transactionPhoneTime;
    private final String login;
    private final String session;
    private final String rtp;
    /**
     * Holds the same List instance the caller handed to the builder, not a copy, so later changes
     * the caller makes to that list show up through getTIDArray. It is null if TIDArray was never
     * set.
     */
    private final List<String> TIDArray;

    /**
     * Copies the builder's fields, so setting a new value on the builder later leaves this object
     * unchanged; only the contents of the shared list can still change.
     */
    private ReconciliationRegisterDto(Builder builder) {
        this.transactionNumber = builder.transactionNumber;
        this.operationalDayNumber = builder.operationalDayNumber;
        this.transactionPhoneTime = builder.transactionPhoneTime;
        this.login = builder.login;
        this.session = builder.session;
        this.rtp = builder.rtp;
        this.TIDArray = builder.TIDArray;
    }

    public List<String> getTIDArray() {
        return TIDArray;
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

    public String getRtp() {
        return rtp;
    }

    /**
     * Unset number fields default to 0, and unset strings and the list default to null. Setters
     * may run in any order, and each returns this builder for chaining.
     */
    public static class Builder {

        private int transactionNumber;
        private int operationalDayNumber;
        private String transactionPhoneTime;
        private String login;
        private String session;
        private String rtp;
        private List<String> TIDArray;

        public Builder TIDArray(List<String> TIDArray) {
            this.TIDArray = TIDArray;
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

        public Builder rtp(String rtp) {
            this.rtp = rtp;
            return this;
        }

        public ReconciliationRegisterDto build() {
            return new ReconciliationRegisterDto(this);
        }
    }
}
