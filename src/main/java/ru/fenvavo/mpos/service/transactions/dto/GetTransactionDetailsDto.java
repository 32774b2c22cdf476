/*
 * Identifies one transaction by operational day number, transaction number and mobile terminal id,
 * which are fixed at construction. Login, session and phone time are filled in later through
 * setters.
 */
package ru.fenvavo.mpos.service.transactions.dto;

public class GetTransactionDetailsDto {
    /**
     * These three fields stay null until their setters run, so a consumer that reads them before
     * the caller sets them gets null.
     */
    private String login;
    private String session;
    private String transactionPhoneTime;
    private final int operationalDayNumber;
    private final int transactionNumber;
    /**
     * Declared as Integer but filled only from the int constructor parameter, so
     * getMobileTerminalId never returns null.
     */
    private final Integer mobileTerminalId;

    public GetTransactionDetailsDto(int operationalDayNumber, int transactionNumber, int mobileTerminalId) {
        this.operationalDayNumber = operationalDayNumber;
        this.transactionNumber = transactionNumber;
        this.mobileTerminalId = mobileTerminalId;
    }

    public int getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public int getTransactionNumber() {
        return transactionNumber;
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

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public void setTransactionPhoneTime(String transactionPhoneTime) {
        this.transactionPhoneTime = transactionPhoneTime;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }
}
