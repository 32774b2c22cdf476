/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.dto;

/** A closed shift as the fiscal module stores it. */
public class ZReportRecord extends OperDbRecord {
    private Long zNumber;
    private Long zTotal;
    private String firmFiscalNumber;
    private String address;
    private String firmName;
    private String phoneNumber;
    private String openDateAndTime;
    private String closeDateAndTime;
    private Long taxAmount;
    private Long operationsQty;
    private String currencyCode;
    private String header1;
    private String header2;
    private String header3;
    private String footer1;
    private String footer2;
    private String footer3;

    public Long getzNumber() {
        return zNumber;
    }

    public void setzNumber(Long zNumber) {
        this.zNumber = zNumber;
    }

    public Long getzTotal() {
        return zTotal;
    }

    public void setzTotal(Long zTotal) {
        this.zTotal = zTotal;
    }

    public String getFirmFiscalNumber() {
        return firmFiscalNumber;
    }

    public void setFirmFiscalNumber(String firmFiscalNumber) {
        this.firmFiscalNumber = firmFiscalNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getOpenDateAndTime() {
        return openDateAndTime;
    }

    public void setOpenDateAndTime(String openDateAndTime) {
        this.openDateAndTime = openDateAndTime;
    }

    public String getCloseDateAndTime() {
        return closeDateAndTime;
    }

    public void setCloseDateAndTime(String closeDateAndTime) {
        this.closeDateAndTime = closeDateAndTime;
    }

    public Long getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Long taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Long getOperationsQty() {
        return operationsQty;
    }

    public void setOperationsQty(Long operationsQty) {
        this.operationsQty = operationsQty;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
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
}
