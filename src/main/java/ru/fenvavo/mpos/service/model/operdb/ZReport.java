/*
 * Plain data holder for one Z report row in oper.db. The full constructor sets every column in
 * declaration order, while the empty constructor plus setters builds a report step by step.
 * Getters return values unchanged, and no field is checked or derived here. Amounts and counts are
 * whole longs, and dates are stored as text.
 */
package ru.fenvavo.mpos.service.model.operdb;

/**
 * A closed shift (Z report) kept in oper.db: its number, total, tax and count of operations,
 * opening and closing dates, the firm's data and the receipt header and footer lines.
 */
public class ZReport {

    /**
     * Boxed, so it may be null, unlike the primitive numbers below, which are 0 in an empty
     * ZReport.
     */
    private Long zId;
    /**
     * Primitive, so a report that was never numbered reads as number 0.
     */
    private long zNumber;
    /**
     * Shift total as a whole number; no unit or scale is applied in this class.
     */
    private long zTotal;
    private String firmFiscalNumber;
    private String address;
    private String firmName;
    private String phoneNumber;
    /**
     * Opening and closing dates are free text; any format rule belongs to the code that fills
     * them.
     */
    private String openDate;
    private String closeDate;
    /**
     * Tax amount and operation count; like the total, each is 0 until set.
     */
    private long taxAmount;
    private long operationsQty;
    /**
     * Currency code kept exactly as given, as a String.
     */
    private String currencyCode;
    /**
     * Three header and three footer lines; each one may be null.
     */
    private String header1;
    private String header2;
    private String header3;
    private String footer1;
    private String footer2;
    private String footer3;

    /**
     * Takes eighteen positional arguments in field order. Many String parameters sit next to each
     * other, so a swapped pair still compiles; match the field list exactly.
     */
    public ZReport(Long zId, long zNumber, long zTotal, String firmFiscalNumber, String address, String firmName, String phoneNumber, String openDate, String closeDate, long taxAmount, long operationsQty, String currencyCode, String header1, String header2, String header3, String footer1, String footer2, String footer3) {
        this.zId = zId;
        this.zNumber = zNumber;
        this.zTotal = zTotal;
        this.firmFiscalNumber = firmFiscalNumber;
        this.address = address;
        this.firmName = firmName;
        this.phoneNumber = phoneNumber;
        this.openDate = openDate;
        this.closeDate = closeDate;
        this.taxAmount = taxAmount;
        this.operationsQty = operationsQty;
        this.currencyCode = currencyCode;
        this.header1 = header1;
        this.header2 = header2;
        this.header3 = header3;
        this.footer1 = footer1;
        this.footer2 = footer2;
        this.footer3 = footer3;
    }

    /**
     * Leaves zId and every String null and every long 0, for filling through setters.
     */
    public ZReport() {
    }

    /**
     * Accessor names use ZId, ZNumber and ZTotal for the z-prefixed fields.
     */
    public Long getZId() {
        return zId;
    }

    public void setZId(Long zId) {
        this.zId = zId;
    }

    public long getZNumber() {
        return zNumber;
    }

    public void setZNumber(long zNumber) {
        this.zNumber = zNumber;
    }

    public long getZTotal() {
        return zTotal;
    }

    public void setZTotal(long zTotal) {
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

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public long getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(long taxAmount) {
        this.taxAmount = taxAmount;
    }

    public long getOperationsQty() {
        return operationsQty;
    }

    public void setOperationsQty(long operationsQty) {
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

    public void setHeader1(String header1) {
        this.header1 = header1;
    }

    public String getHeader2() {
        return header2;
    }

    public void setHeader2(String header2) {
        this.header2 = header2;
    }

    public String getHeader3() {
        return header3;
    }

    public void setHeader3(String header3) {
        this.header3 = header3;
    }

    public String getFooter1() {
        return footer1;
    }

    public void setFooter1(String footer1) {
        this.footer1 = footer1;
    }

    public String getFooter2() {
        return footer2;
    }

    public void setFooter2(String footer2) {
        this.footer2 = footer2;
    }

    public String getFooter3() {
        return footer3;
    }

    public void setFooter3(String footer3) {
        this.footer3 = footer3;
    }
}
