/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.dto;

import java.util.List;

/** A receipt as the fiscal module stores it. */
public class ReceiptRecord extends OperDbRecord {
    private String operation;
    private Long zNumber;
    private Long fiscalNumber;
    private String operatorName;
    private String time;
    private String currencyName;
    private Long number;
    private String firmName;
    private String firmFiscalNumber;
    private Long amount;
    private Long taxAmount;
    private String barCode;
    private String address;
    private String phoneNumber;
    private String kkmNumber;
    private String kkmRegNumber;
    private String samNumber;
    private String taxType;
    private String webServiceLink;
    private String header1;
    private String header2;
    private String header3;
    private String footer1;
    private String footer2;
    private String footer3;
    private List<ReceiptDetailRecord> goods;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public Long getzNumber() {
        return zNumber;
    }

    public void setzNumber(Long zNumber) {
        this.zNumber = zNumber;
    }

    public Long getFiscalNumber() {
        return fiscalNumber;
    }

    public void setFiscalNumber(Long fiscalNumber) {
        this.fiscalNumber = fiscalNumber;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getFirmFiscalNumber() {
        return firmFiscalNumber;
    }

    public void setFirmFiscalNumber(String firmFiscalNumber) {
        this.firmFiscalNumber = firmFiscalNumber;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Long taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getKkmNumber() {
        return kkmNumber;
    }

    public void setKkmNumber(String kkmNumber) {
        this.kkmNumber = kkmNumber;
    }

    public String getKkmRegNumber() {
        return kkmRegNumber;
    }

    public void setKkmRegNumber(String kkmRegNumber) {
        this.kkmRegNumber = kkmRegNumber;
    }

    public String getSamNumber() {
        return samNumber;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getWebServiceLink() {
        return webServiceLink;
    }

    public String getHeader1() {
        return header1;
    }

    public String getHeader2() {
        return header2;
    }

    public String getHeader3() {
        return header3;
    }

    public String getFooter1() {
        return footer1;
    }

    public String getFooter2() {
        return footer2;
    }

    public String getFooter3() {
        return footer3;
    }

    public List<ReceiptDetailRecord> getGoods() {
        return goods;
    }

    public void setGoods(List<ReceiptDetailRecord> goods) {
        this.goods = goods;
    }
}
