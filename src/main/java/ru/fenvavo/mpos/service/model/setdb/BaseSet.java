/*
 * Holds the set id, the firm id, an operation string and a group of on/off switches that
 * ReceiptSet and SlipSet share. Every flag setter takes a long and turns it into a boolean through
 * parse, and callers read the result back through the is-getters. The subclasses add their own
 * flags, use the same parse, and read these protected fields directly in their toString methods.
 * Nothing is validated: an unset flag stays false and an unset operation stays null.
 */
package ru.fenvavo.mpos.service.model.setdb;

public abstract class BaseSet {

    protected long setId;

    protected long firmId;

    protected String operation;

    /**
     * These flags are written only through the long setters below, and as primitive booleans they
     * report false on any object whose setter was never called.
     */
    protected boolean operatorName;
    protected boolean fiscalNumber;
    protected boolean time;
    protected boolean currencyName;
    protected boolean number;
    protected boolean firmName;
    protected boolean firmFiscalNumber;
    protected boolean amount;
    protected boolean address;
    protected boolean phoneNumber;

    protected boolean header1;
    protected boolean header2;
    protected boolean header3;
    protected boolean footer1;
    protected boolean footer2;
    protected boolean footer3;

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    /**
     * Stored as given; a null operation is kept and shows up as the text null when a subclass
     * concatenates it in toString.
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Like every flag setter, any nonzero value turns the flag on: 1 and -1 both give true, and
     * only 0 gives false.
     */
    public void setOperatorName(long operatorName) {
        this.operatorName = parse(operatorName);
    }

    public void setFiscalNumber(long fiscalNumber) {
        this.fiscalNumber = parse(fiscalNumber);
    }

    public void setTime(long time) {
        this.time = parse(time);
    }

    public void setNumber(long number) {
        this.number = parse(number);
    }

    public void setFirmName(long firmName) {
        this.firmName = parse(firmName);
    }

    public void setFirmFiscalNumber(long firmFiscalNumber) {
        this.firmFiscalNumber = parse(firmFiscalNumber);
    }

    public void setAmount(long amount) {
        this.amount = parse(amount);
    }

    public void setAddress(long address) {
        this.address = parse(address);
    }

    public void setPhoneNumber(long phoneNumber) {
        this.phoneNumber = parse(phoneNumber);
    }

    public void setCurrencyName(long currencyName) {
        this.currencyName = parse(currencyName);
    }

    public void setHeader1(long header1) {
        this.header1 = parse(header1);
    }

    public void setHeader2(long header2) {
        this.header2 = parse(header2);
    }

    public void setHeader3(long header3) {
        this.header3 = parse(header3);
    }

    public void setFooter1(long footer1) {
        this.footer1 = parse(footer1);
    }

    public void setFooter2(long footer2) {
        this.footer2 = parse(footer2);
    }

    public void setFooter3(long footer3) {
        this.footer3 = parse(footer3);
    }

    public long getSetId() {
        return setId;
    }

    public long getFirmId() {
        return firmId;
    }

    public String getOperation() {
        return operation;
    }

    public boolean isOperatorName() {
        return operatorName;
    }

    public boolean isFiscalNumber() {
        return fiscalNumber;
    }

    public boolean isTime() {
        return time;
    }

    public boolean isNumber() {
        return number;
    }

    public boolean isFirmName() {
        return firmName;
    }

    public boolean isFirmFiscalNumber() {
        return firmFiscalNumber;
    }

    public boolean isAmount() {
        return amount;
    }

    public boolean isAddress() {
        return address;
    }

    public boolean isPhoneNumber() {
        return phoneNumber;
    }

    public boolean isCurrencyName() {
        return currencyName;
    }

    public boolean isHeader1() {
        return header1;
    }

    public boolean isHeader2() {
        return header2;
    }

    public boolean isHeader3() {
        return header3;
    }

    public boolean isFooter1() {
        return footer1;
    }

    public boolean isFooter2() {
        return footer2;
    }

    public boolean isFooter3() {
        return footer3;
    }

    /**
     * Shared conversion for all flag setters here and in the subclasses; it compares against zero
     * rather than one, so 2 also maps to true. Overriding it in a subclass changes how every flag
     * setter of that subclass reads its input.
     */
    protected boolean parse(long param) {
        return param != 0;
    }

}
