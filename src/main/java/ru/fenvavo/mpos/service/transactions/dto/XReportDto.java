/*
 * Carries the inputs of an X report as an immutable value: a login, a session, a phone-side
 * transaction time, an operational day and a transaction number. All five are set once in the
 * constructor and only read afterwards.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class XReportDto extends DataTransferObject {
    private final String login;
    private final String session;
    private final String transactionPhoneTime;
    private final Integer operationDay;
    private final Integer transNum;


    /**
     * Stores each argument as given with no validation. Any argument may be null, and the matching
     * getter then returns null.
     */
    public XReportDto(String login, String session, String transactionPhoneTime, Integer operationDay, Integer transNum) {
        this.login = login;
        this.session = session;
        this.transactionPhoneTime = transactionPhoneTime;
        this.operationDay = operationDay;
        this.transNum = transNum;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public Integer getOperationDay() {
        return operationDay;
    }

    public Integer getTransNum() {
        return transNum;
    }
}
