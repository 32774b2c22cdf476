/*
 * Holds one receipt's data as plain mutable fields, and DaoSession registers it as the entity type
 * handled by ReceiptDao. Every field is a boxed Long or a String, so any of them may be null, and
 * nothing here checks values or how they relate. A receipt is filled either all at once through
 * the full constructor, or field by field through setters after the no-argument constructor. The
 * time is stored as text: a Date overload of its setter formats a moment into that text, while the
 * String setter stores whatever it is given.
 */
package ru.fenvavo.mpos.service.model.operdb;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * There is no equals or hashCode, so two instances with the same receiptId still compare as
 * different objects.
 */
public class Receipt {

    /**
     * Identifier; stays null after the no-argument constructor until it is set.
     */
    private Long receiptId;

    /**
     * Free text; no set of allowed operation values is enforced here.
     */
    private String receiptOperation;

    private Long receiptZNumber;

    private Long receiptFiscalNumber;

    private String receiptOperatorName;

    /**
     * Kept as text rather than a Date. Values from the Date overload follow yy/MM/dd/HH/mm/ss, but
     * the constructor and the String setter store any text unchecked, so readers cannot rely on
     * that pattern.
     */
    private String receiptTime;

    private String receiptCurrencyName;

    private Long receiptNumber;

    private String receiptFirmName;

    private String receiptFirmFiscalNumber;

    /**
     * Whole numbers in a Long; nothing here ties receiptTaxAmount to receiptAmount or checks their
     * sign.
     */
    private Long receiptAmount;

    private Long receiptTaxAmount;

    private String receiptBarCode;

    private String receiptAddress;

    private String receiptPhoneNumber;

    private String receiptKkmNumber;

    private String receiptKkmRegNumber;

    private String receiptSamNumber;

    private String receiptTaxType;

    private String receiptWebServiceLink;

    /**
     * Three header and three footer lines are separate fields, not a list, so a fourth line would
     * need a new field, getter, setter and constructor parameter.
     */
    private String receiptHeader1;

    private String receiptHeader2;

    private String receiptHeader3;

    private String receiptFooter1;

    private String receiptFooter2;

    private String receiptFooter3;

    /**
     * Takes all 26 values in field declaration order. Many neighbouring parameters share a type,
     * so swapping two Strings or two Longs still compiles, and callers must match the order
     * exactly. The time is taken as a String here and is not formatted.
     */
    public Receipt(Long receiptId, String receiptOperation, Long receiptZNumber, Long receiptFiscalNumber,
            String receiptOperatorName, String receiptTime, String receiptCurrencyName, Long receiptNumber,
            String receiptFirmName, String receiptFirmFiscalNumber, Long receiptAmount, Long receiptTaxAmount,
            String receiptBarCode, String receiptAddress, String receiptPhoneNumber, String receiptKkmNumber,
            String receiptKkmRegNumber, String receiptSamNumber, String receiptTaxType, String receiptWebServiceLink, String receiptHeader1,
            String receiptHeader2, String receiptHeader3, String receiptFooter1, String receiptFooter2,
            String receiptFooter3) {
        this.receiptId = receiptId;
        this.receiptOperation = receiptOperation;
        this.receiptZNumber = receiptZNumber;
        this.receiptFiscalNumber = receiptFiscalNumber;
        this.receiptOperatorName = receiptOperatorName;
        this.receiptTime = receiptTime;
        this.receiptCurrencyName = receiptCurrencyName;
        this.receiptNumber = receiptNumber;
        this.receiptFirmName = receiptFirmName;
        this.receiptFirmFiscalNumber = receiptFirmFiscalNumber;
        this.receiptAmount = receiptAmount;
        this.receiptTaxAmount = receiptTaxAmount;
        this.receiptBarCode = receiptBarCode;
        this.receiptAddress = receiptAddress;
        this.receiptPhoneNumber = receiptPhoneNumber;
        this.receiptKkmNumber = receiptKkmNumber;
        this.receiptKkmRegNumber = receiptKkmRegNumber;
        this.receiptSamNumber = receiptSamNumber;
        this.receiptTaxType = receiptTaxType;
        this.receiptWebServiceLink = receiptWebServiceLink;
        this.receiptHeader1 = receiptHeader1;
        this.receiptHeader2 = receiptHeader2;
        this.receiptHeader3 = receiptHeader3;
        this.receiptFooter1 = receiptFooter1;
        this.receiptFooter2 = receiptFooter2;
        this.receiptFooter3 = receiptFooter3;
    }

    /**
     * Every field starts null; callers fill the receipt through the setters.
     */
    public Receipt() {
    }

    public Long getReceiptId() {
        return this.receiptId;
    }

    public void setReceiptId(Long receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptOperation() {
        return this.receiptOperation;
    }

    public void setReceiptOperation(String receiptOperation) {
        this.receiptOperation = receiptOperation;
    }

    public Long getReceiptZNumber() {
        return this.receiptZNumber;
    }

    public void setReceiptZNumber(Long receiptZNumber) {
        this.receiptZNumber = receiptZNumber;
    }

    public Long getReceiptFiscalNumber() {
        return this.receiptFiscalNumber;
    }

    public void setReceiptFiscalNumber(Long receiptFiscalNumber) {
        this.receiptFiscalNumber = receiptFiscalNumber;
    }

    public String getReceiptOperatorName() {
        return this.receiptOperatorName;
    }

    public void setReceiptOperatorName(String receiptOperatorName) {
        this.receiptOperatorName = receiptOperatorName;
    }

    public String getReceiptTime() {
        return this.receiptTime;
    }

    /**
     * Stores the text as given, with no check against the pattern the Date overload produces.
     */
    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    /**
     * Java picks the overload by the argument's static type. A bare null literal fits both this
     * and the String version, so it does not compile. A null Date therefore has to arrive through
     * a Date-typed variable.
     */
    public void setReceiptTime(Date receiptTime) {

        // A null Date becomes the current moment, so this overload never stores null.
        if (receiptTime == null)
            receiptTime = new Date();

        // Uses the default time zone and locale, with two-digit zero-padded fields and hours from
        // 00 to 23. For example, nine seconds past 14:07 gives a time part of 14/07/09, and only
        // the last two digits of the year are kept. A new formatter is made on each call because a
        // SimpleDateFormat has mutable state that threads must not share.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd/HH/mm/ss");
        String stringDateFormate = dateFormat.format(receiptTime);
        this.receiptTime = stringDateFormate;
    }

    public String getReceiptCurrencyName() {
        return this.receiptCurrencyName;
    }

    public void setReceiptCurrencyName(String receiptCurrencyName) {
        this.receiptCurrencyName = receiptCurrencyName;
    }

    public Long getReceiptNumber() {
        return this.receiptNumber;
    }

    public void setReceiptNumber(Long receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getReceiptFirmName() {
        return this.receiptFirmName;
    }

    public void setReceiptFirmName(String receiptFirmName) {
        this.receiptFirmName = receiptFirmName;
    }

    public String getReceiptFirmFiscalNumber() {
        return this.receiptFirmFiscalNumber;
    }

    public void setReceiptFirmFiscalNumber(String receiptFirmFiscalNumber) {
        this.receiptFirmFiscalNumber = receiptFirmFiscalNumber;
    }

    public Long getReceiptAmount() {
        return this.receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public Long getReceiptTaxAmount() {
        return this.receiptTaxAmount;
    }

    public void setReceiptTaxAmount(Long receiptTaxAmount) {
        this.receiptTaxAmount = receiptTaxAmount;
    }

    public String getReceiptBarCode() {
        return this.receiptBarCode;
    }

    public void setReceiptBarCode(String receiptBarCode) {
        this.receiptBarCode = receiptBarCode;
    }

    public String getReceiptAddress() {
        return this.receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public String getReceiptPhoneNumber() {
        return this.receiptPhoneNumber;
    }

    public void setReceiptPhoneNumber(String receiptPhoneNumber) {
        this.receiptPhoneNumber = receiptPhoneNumber;
    }

    public String getReceiptKkmNumber() {
        return this.receiptKkmNumber;
    }

    public void setReceiptKkmNumber(String receiptKkmNumber) {
        this.receiptKkmNumber = receiptKkmNumber;
    }

    public String getReceiptKkmRegNumber() {
        return this.receiptKkmRegNumber;
    }

    public void setReceiptKkmRegNumber(String receiptKkmRegNumber) {
        this.receiptKkmRegNumber = receiptKkmRegNumber;
    }

    public String getReceiptSamNumber() {
        return this.receiptSamNumber;
    }

    public void setReceiptSamNumber(String receiptSamNumber) {
        this.receiptSamNumber = receiptSamNumber;
    }

    public String getReceiptTaxType() {
        return this.receiptTaxType;
    }

    public void setReceiptTaxType(String receiptTaxType) {
        this.receiptTaxType = receiptTaxType;
    }

    public String getReceiptWebServiceLink() {
        return this.receiptWebServiceLink;
    }

    public void setReceiptWebServiceLink(String receiptWebServiceLink) {
        this.receiptWebServiceLink = receiptWebServiceLink;
    }

    public String getReceiptHeader1() {
        return this.receiptHeader1;
    }

    public void setReceiptHeader1(String receiptHeader1) {
        this.receiptHeader1 = receiptHeader1;
    }

    public String getReceiptHeader2() {
        return this.receiptHeader2;
    }

    public void setReceiptHeader2(String receiptHeader2) {
        this.receiptHeader2 = receiptHeader2;
    }

    public String getReceiptHeader3() {
        return this.receiptHeader3;
    }

    public void setReceiptHeader3(String receiptHeader3) {
        this.receiptHeader3 = receiptHeader3;
    }

    public String getReceiptFooter1() {
        return this.receiptFooter1;
    }

    public void setReceiptFooter1(String receiptFooter1) {
        this.receiptFooter1 = receiptFooter1;
    }

    public String getReceiptFooter2() {
        return this.receiptFooter2;
    }

    public void setReceiptFooter2(String receiptFooter2) {
        this.receiptFooter2 = receiptFooter2;
    }

    public String getReceiptFooter3() {
        return this.receiptFooter3;
    }

    /**
     * Like every setter here, this stores the reference as given, including null.
     */
    public void setReceiptFooter3(String receiptFooter3) {
        this.receiptFooter3 = receiptFooter3;
    }
}
