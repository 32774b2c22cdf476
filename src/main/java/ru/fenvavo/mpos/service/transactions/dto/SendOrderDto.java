/*
 * Carries a list of goods for an order, together with login, session, phone time, operation day
 * and transaction number that callers fill in after construction. Only the goods list goes through
 * the constructor and it has no setter; the other five start null until their setters run.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;

public class SendOrderDto extends DataTransferObject {
    private String login = null;
    private String session = null;
    private String transactionPhoneTime = null;
    /**
     * These are boxed Integer, so reading getOperationDay or getTransNum into an int before their
     * setters run throws NullPointerException.
     */
    private Integer operationDay = null;
    private Integer transNum = null;
    private List<GoodsData> goodsDataList;

    /**
     * Stores the given list reference itself; a null list is accepted and returned as null by
     * getGoodsDataList.
     */
    public SendOrderDto(List<GoodsData> goodsDataList) {
        this.goodsDataList = goodsDataList;
    }

    public List<GoodsData> getGoodsDataList() {
        return goodsDataList;
    }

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
}
