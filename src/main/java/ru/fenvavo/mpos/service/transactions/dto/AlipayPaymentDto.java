/*
 * Holds five payment values that are fixed at construction: every field is final and set once by
 * the constructor, and each getter returns its field as given, with no checks or conversion.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class AlipayPaymentDto extends DataTransferObject {

    private final String login;
    private final String session;
    /**
     * The two numbers are boxed Integers, so they may be null; the constructor passes null
     * straight through.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * The amount is a primitive long, so it is always present and getTransactionAmount never
     * returns null.
     */
    private final long transactionAmount;

    public AlipayPaymentDto(String login, String session, Integer transactionNumber, Integer operationalDayNumber, long transactionAmount) {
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
