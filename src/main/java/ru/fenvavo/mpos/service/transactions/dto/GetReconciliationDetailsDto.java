/*
 * Mutable request holder. The constructor sets only the reconciliation id, and the other three
 * fields stay null until their setters run, so sending it before that carries nulls.
 */
package ru.fenvavo.mpos.service.transactions.dto;

/**
 * Request data of one reconciliation's details; login, session and time are filled in by the
 * service before sending.
 */
public class GetReconciliationDetailsDto {

    /**
     * Boxed Integer, so it may be null; the constructor stores whatever it receives without
     * checking.
     */
    private Integer reconciliationID;
    private String login;
    private String session;
    private String transactionPhoneTime;

    public GetReconciliationDetailsDto(Integer reconciliationID) {
        this.reconciliationID = reconciliationID;
    }

    public Integer getReconciliationID() {
        return reconciliationID;
    }

    public void setReconciliationID(Integer reconciliationID) {
        this.reconciliationID = reconciliationID;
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
}
