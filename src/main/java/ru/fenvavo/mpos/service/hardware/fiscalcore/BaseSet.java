/*
 * Holds the print-layout choices shared by receipt and slip sets: set and firm ids, an operation
 * string, and boolean flags for which fields, headers and footers to include. Instances are either
 * built empty and filled through setters, or copied from the stored model class of the same name.
 * Subclasses implement accept by switching on the operation string to pick one SetVisitor factory
 * method, which turns the flags into a printer-library configuration.
 */
package ru.fenvavo.mpos.service.hardware.fiscalcore;

import ru.fenvavo.wangposprinterlibrary.dto.BaseConfiguration;

public abstract class BaseSet {
    //identifiers
    protected long setId;
    protected long firmId;
    
    //managed
    protected String operation;

    //feat
    protected boolean operatorName;
    protected boolean fiscalNumber;
    protected boolean time;
    protected boolean number;
    protected boolean firmName;
    protected boolean firmFiscalNumber;
    protected boolean amount;
    
    //setting
    protected boolean address;
    protected boolean phoneNumber;
    protected boolean currencyName;
    protected boolean header1;
    protected boolean header2;
    protected boolean header3;
    protected boolean footer1;
    protected boolean footer2;
    protected boolean footer3;

    /**
     * Leaves every flag false, both ids 0 and operation null. Operation must be set before a
     * subclass's accept is called, because a Java switch on a null String throws
     * NullPointerException.
     */
    public BaseSet(){}
    
    /**
     * Copies each field one-to-one from the stored model, so a flag added to the class needs a
     * matching line here or it stays false. A null model throws NullPointerException at the first
     * getter call.
     */
    public BaseSet(ru.fenvavo.mpos.service.model.setdb.BaseSet baseSet){
        this.setId = baseSet.getSetId();
        this.firmId = baseSet.getFirmId();
        this.operation = baseSet.getOperation();
        this.operatorName = baseSet.isOperatorName();
        this.fiscalNumber = baseSet.isFiscalNumber();
        this.time = baseSet.isTime();
        this.number = baseSet.isNumber();
        this.firmName = baseSet.isFirmName();
        this.firmFiscalNumber = baseSet.isFirmFiscalNumber();
        this.amount = baseSet.isAmount();
        this.address = baseSet.isAddress();
        this.phoneNumber = baseSet.isPhoneNumber();
        this.currencyName = baseSet.isCurrencyName();
        this.header1 = baseSet.isHeader1();
        this.header2 = baseSet.isHeader2();
        this.header3 = baseSet.isHeader3();
        this.footer1 = baseSet.isFooter1();
        this.footer2 = baseSet.isFooter2();
        this.footer3 = baseSet.isFooter3();
    }

    /**
     * Setters store values as given with no checks, so an id of 0 or a negative id is accepted.
     */
    public void setSetId(long setId) {
        this.setId = setId;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    /**
     * The operation value selects the visitor method in subclasses. It is matched exactly and
     * case-sensitively against string constants such as "TRANSACTION" or "X REPORT".
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOperatorName(boolean operatorName) {
        this.operatorName = operatorName;
    }

    public void setFiscalNumber(boolean fiscalNumber) {
        this.fiscalNumber = fiscalNumber;
    }

    public void setTime(boolean time) {
        this.time = time;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    public void setFirmName(boolean firmName) {
        this.firmName = firmName;
    }

    public void setFirmFiscalNumber(boolean firmFiscalNumber) {
        this.firmFiscalNumber = firmFiscalNumber;
    }

    public void setAmount(boolean amount) {
        this.amount = amount;
    }

    public void setAddress(boolean address) {
        this.address = address;
    }

    public void setPhoneNumber(boolean phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCurrencyName(boolean currencyName) {
        this.currencyName = currencyName;
    }

    public void setHeader1(boolean header1) {
        this.header1 = header1;
    }

    public void setHeader2(boolean header2) {
        this.header2 = header2;
    }

    public void setHeader3(boolean header3) {
        this.header3 = header3;
    }

    public void setFooter1(boolean footer1) {
        this.footer1 = footer1;
    }

    public void setFooter2(boolean footer2) {
        this.footer2 = footer2;
    }

    public void setFooter3(boolean footer3) {
        this.footer3 = footer3;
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

    //Использование паттерна Visitor позволяет (без использования instanceof) получить полиморфность
    //при формировании конфигурации
    public abstract BaseConfiguration accept(SetVisitor setVisitor);
}
