/*
 * Immutable carrier for a day-closing request: login, session, phone time, operational day number
 * and transaction number, all set once through the constructor and read through getters.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class CloseDayDto extends DataTransferObject {
    private final String login;
    private final String session;
    private final String transactionPhoneTime;
    private final Integer operationDay;
    private final Integer transNum;

    /**
     * Both Integer parameters have the same type, so swapping operationDay and transNum at a call
     * site still compiles; either may also be null.
     */
    public CloseDayDto(String login,
                       String session,
                       String transactionPhoneTime,
                       Integer operationDay,
                       Integer transNum) {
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
