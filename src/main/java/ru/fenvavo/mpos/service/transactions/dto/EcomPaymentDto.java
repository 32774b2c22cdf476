/*
 * Immutable carrier of login, session, transaction and operational-day numbers and amount for an
 * e-commerce payment, set once in the constructor and read through getters.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class EcomPaymentDto extends DataTransferObject {
    private final String login;
    private final String session;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final long transactionAmount;

    /**
     * transactionNumber and operationalDayNumber share the Integer type, so their order must be
     * kept by hand; the amount is a primitive long and cannot be null.
     */
    public EcomPaymentDto(String login, String session, Integer transactionNumber, Integer operationalDayNumber, long transactionAmount) {
        this.login = login;
        this.session = session;
        this.transactionNumber = transactionNumber;
        this.operationalDayNumber = operationalDayNumber;
        this.transactionAmount = transactionAmount;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }
}
