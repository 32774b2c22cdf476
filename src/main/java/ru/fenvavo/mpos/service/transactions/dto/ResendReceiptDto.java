/*
 * The receipt target (day, transaction, terminal, e-mail, phone) is final and set once in the
 * constructor. Login and session are the only mutable fields, and they stay null until their
 * setters run.
 */
package ru.fenvavo.mpos.service.transactions.dto;

/**
 * Request data for sending a transaction's receipt again, to an e-mail address and/or a phone;
 * login and session are filled in by the service before sending.
 */
public class ResendReceiptDto {

    /**
     * Together with transactionNumber and mobileTerminalId, these boxed Integers locate the
     * transaction, and null is accepted for each.
     */
    private final Integer operationalDayNumber;
    private final Integer transactionNumber;
    private final Integer mobileTerminalId;
    /**
     * E-mail and phone are stored as given, and either may be null; the class does not require at
     * least one of them.
     */
    private final String email;
    private final String phone;
    private String login;
    private String session;

    public ResendReceiptDto(Integer operationalDayNumber, Integer transactionNumber, Integer mobileTerminalId,
                            String email, String phone) {
        this.operationalDayNumber = operationalDayNumber;
        this.transactionNumber = transactionNumber;
        this.mobileTerminalId = mobileTerminalId;
        this.email = email;
        this.phone = phone;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
