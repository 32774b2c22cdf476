/*
 * Mutable order query. The constructor sets the operational day, transaction number and rgid,
 * while login, session and phone time start null until their setters are called.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class GetOrderDto extends DataTransferObject {
    private String login = null;
    private String session = null;
    private String transactionPhoneTime = null;
    private Integer operationDay;
    private Integer transNum;
    private Integer rgid;

    /**
     * Takes primitive ints, which are boxed into the Integer fields, so these three are never null
     * right after construction; only the setters can later set them to null.
     */
    public GetOrderDto(int operationDay, int transNum, int rgid) {
        this.operationDay = operationDay;
        this.transNum = transNum;
        this.rgid = rgid;
    }

    /**
     * Every setter overwrites its field with no checks, so the object can be filled step by step
     * after construction.
     */
    public void setLogin(String login) {
        this.login = login;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setTransactionPhoneTime(String transactionPhoneTime) {
        this.transactionPhoneTime = transactionPhoneTime;
    }

    public void setOperationDay(Integer operationDay) {
        this.operationDay = operationDay;
    }

    public void setTransNum(Integer transNum) {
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

    public Integer getRgid() {
        return rgid;
    }

    public void setRgid(Integer rgid) {
        this.rgid = rgid;
    }
}
