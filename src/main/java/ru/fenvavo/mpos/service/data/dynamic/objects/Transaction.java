/*
 * Holds the data of one payment operation as a serializable record: amount, card details,
 * authorization and RRN, receipt and fiscal-printer details, reversal limits, an optional link to
 * a parent operation and an integer error status. Almost every member is a plain accessor pair.
 * The operation date is the exception: it is copied on the way in and on the way out, and
 * getTransactionDate, getTransactionTime and toString format it three ways for display. setStatus
 * takes a raw integer or string code and converts it into an OperationStatus. Records with a
 * non-empty RRN are equal when their RRNs match ignoring case, so hash-based collections merge
 * such records.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Because the class is Serializable, every non-transient field must hold a serializable value at
 * run time for writing an instance to succeed, and the nested Parent implements Serializable as
 * well.
 */
public class Transaction implements Serializable {
    /**
     * Display pattern for getTransactionDate: two-digit day, month and year separated by dots.
     */
    private static final String VIEW_DATE_FORMAT = "dd.MM.yy";
    /**
     * Display pattern for getTransactionTime on the 24-hour clock, so hour 14 and minute 7 print
     * as 14:07.
     */
    private static final String VIEW_TIME_FORMAT = "HH:mm";
    /**
     * Pattern used only by toString; hh is the 1-12 hour field, so a time of 14:05:09 appears as
     * 02:05:09.
     */
    private static final String VIEW_DATE_TIME_FORMAT = "dd.MM.yy hh:mm:ss";

    /**
     * setDate stores a private copy and getDate copies it again, so no caller shares this
     * instance; getTransactionDate, getTransactionTime and toString read it directly.
     */
    private Date date;
    private Long amount;
    private String maskedPan;
    private String authorizationCode;

    private Integer operationalDayNumber;
    private Integer transactionNumber;
    private String currency3DigitCode;
    private Integer mobileTerminalId;
    private String additionalAuthorizationCode;
    private String checkNumber;
    private Boolean fiscalCheckPrinted;
    private String cardType;
    private String transactionType;
    private String cardHolderName;
    private String cardExpiryDate;
    private Long amountAvailableToBeRefunded;
    private String rrn;
    private OperationStatus operationStatus;

    private String email;
    private String phone;

    private String check;

    private Boolean hasOrder;

    private String printerDocNumber;
    private String printerCheckNumber;
    private Date printerDate;
    private String printerInn;
    private String printerSerialNumber;

    private String receipt;

    private String goodsName;
    private String piName;

    private Boolean accessPrinting;
    private Boolean fiscalPrinting;

    private AccessShowOperations accessShowOperations;
    private String exid;

    private String externalMerchantName;
    private String externalMerchantAddress;
    private String externalMerchantId;
    private String externalTerminalId;

    private Parent parent;

    private String parentEmail;

    private String phoneDataTime;

    private String phoneGmt;

    private PIDataType piDataType;

    private MacData macDataContainer;

    private Boolean autoReversible;

    private Integer reversalAvailabilityLimit;

    private Date reversalAvailabilityStartingPoint;

    private String reversalAvailabilityStartingPointGMT;

    /**
     * Starts at 0 for a new record; any other value is exactly what setErrorStatus was given, and
     * nothing in this class interprets it.
     */
    private int errorStatus = 0;

    public String getExternalMerchantName() {
        return externalMerchantName;
    }

    public void setExternalMerchantName(String externalMerchantName) {
        this.externalMerchantName = externalMerchantName;
    }

    public String getExternalMerchantAddress() {
        return externalMerchantAddress;
    }

    public void setExternalMerchantAddress(String externalMerchantAddress) {
        this.externalMerchantAddress = externalMerchantAddress;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public void setExternalTerminalId(String externalTerminalId) {
        this.externalTerminalId = externalTerminalId;
    }

    public String getExternalMerchantId() {
        return externalMerchantId;
    }

    public void setExternalMerchantId(String externalMerchantId) {
        this.externalMerchantId = externalMerchantId;
    }

    public int getErrorStatus() {
        return this.errorStatus;
    }

    public void setErrorStatus(int statusValue) {
        this.errorStatus = statusValue;
    }

    /**
     * Returns a fresh copy so callers cannot change the stored date; setDate must have run first,
     * because a null date makes date.getTime() throw NullPointerException.
     */
    public Date getDate() {
        return new Date(date.getTime());
    }

    /**
     * Copies the argument so later changes to the caller's Date do not reach this record; a null
     * argument throws NullPointerException instead of clearing the date.
     */
    public void setDate(Date date) {
        this.date = new Date(date.getTime());
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getCurrency3DigitCode() {
        return currency3DigitCode;
    }

    public void setCurrency3DigitCode(String currency3DigitCode) {
        this.currency3DigitCode = currency3DigitCode;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    public String getAdditionalAuthorizationCode() {
        return additionalAuthorizationCode;
    }

    public void setAdditionalAuthorizationCode(String additionalAuthorizationCode) {
        this.additionalAuthorizationCode = additionalAuthorizationCode;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public Boolean getFiscalCheckPrinted() {
        return fiscalCheckPrinted;
    }

    public void setFiscalCheckPrinted(Boolean fiscalCheckPrinted) {
        this.fiscalCheckPrinted = fiscalCheckPrinted;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    /**
     * Formats the stored date with the dd.MM.yy pattern in the English locale; a new
     * SimpleDateFormat per call means no formatter state is shared between threads, and an unset
     * date makes format throw NullPointerException.
     */
    public String getTransactionDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(VIEW_DATE_FORMAT, Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }

    /**
     * Same approach as getTransactionDate with the HH:mm pattern, giving only the time of day, for
     * example 09:30 or 14:07.
     */
    public String getTransactionTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(VIEW_TIME_FORMAT, Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }

    public Long getAmountAvailableToBeRefunded() {
        return amountAvailableToBeRefunded;
    }

    public void setAmountAvailableToBeRefunded(Long amountAvailableToBeRefunded) {
        this.amountAvailableToBeRefunded = amountAvailableToBeRefunded;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Converts a numeric status code through OperationStatus.statusFromIntegerCode and replaces
     * the current status with the result.
     */
    public void setStatus(Integer operationStatus) {
        this.operationStatus = OperationStatus.statusFromIntegerCode(operationStatus);
    }

    /**
     * String counterpart of the integer overload; the conversion is left to
     * OperationStatus.statusFromStringCode.
     */
    public void setStatus(String operationStatus){
        this.operationStatus = OperationStatus.statusFromStringCode(operationStatus);
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public Boolean getHasOrder() {
        return hasOrder;
    }

    public void setHasOrder(Boolean hasOrder) {
        this.hasOrder = hasOrder;
    }

    public String getPrinterDocNumber() {
        return printerDocNumber;
    }

    public void setPrinterDocNumber(String printerDocNumber) {
        this.printerDocNumber = printerDocNumber;
    }

    public String getPrinterCheckNumber() {
        return printerCheckNumber;
    }

    public void setPrinterCheckNumber(String printerCheckNumber) {
        this.printerCheckNumber = printerCheckNumber;
    }

    /**
     * Unlike getDate, returns the stored instance itself, so changes a caller makes to it show up
     * in this record.
     */
    public Date getPrinterDate() {
        return printerDate;
    }

    /**
     * Stores the caller's instance without copying; null is accepted here.
     */
    public void setPrinterDate(Date printerDate) {
        this.printerDate = printerDate;
    }

    public String getPrinterInn() {
        return printerInn;
    }

    public void setPrinterInn(String printerInn) {
        this.printerInn = printerInn;
    }

    public String getPrinterSerialNumber() {
        return printerSerialNumber;
    }

    public void setPrinterSerialNumber(String printerSerialNumber) {
        this.printerSerialNumber = printerSerialNumber;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Boolean getAccessPrinting() {
        return accessPrinting;
    }

    public void setAccessPrinting(Boolean accessPrinting) {
        this.accessPrinting = accessPrinting;
    }

    public Boolean getFiscalPrinting() {
        return fiscalPrinting;
    }

    public void setFiscalPrinting(Boolean fiscalPrinting) {
        this.fiscalPrinting = fiscalPrinting;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getPiName() {
        return piName;
    }

    public void setPiName(String piName) {
        this.piName = piName;
    }

    public String getExid() {
        return exid;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }

    public AccessShowOperations getAccessShowOperations() {
        return accessShowOperations;
    }

    public void setAccessShowOperations(AccessShowOperations accessShowOperations) {
        this.accessShowOperations = accessShowOperations;
    }

    public String getPhoneDataTime() {
        return phoneDataTime;
    }

    public void setPhoneDataTime(String phoneDataTime) {
        this.phoneDataTime = phoneDataTime;
    }

    public String getPhoneGmt() {
        return phoneGmt;
    }

    public void setPhoneGmt(String phoneGmt) {
        this.phoneGmt = phoneGmt;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public void setPiDataType(PIDataType piDataType) {
        this.piDataType = piDataType;
    }

    public String getParentEmail() {
        return parentEmail;
    }

    public void setParentEmail(String parentEmail) {
        this.parentEmail = parentEmail;
    }

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    public void setMacDataContainer(MacData macDataContainer) {
        this.macDataContainer = macDataContainer;
    }

    public Parent getParent() {
        return parent;
    }

    public void setParent(Parent parent) {
        this.parent = parent;
    }

    public Boolean getAutoReversible() {
        return autoReversible;
    }

    public void setAutoReversible(Boolean autoReversible) {
        this.autoReversible = autoReversible;
    }

    public Integer getReversalAvailabilityLimit() {
        return reversalAvailabilityLimit;
    }

    public void setReversalAvailabilityLimit(Integer reversalAvailabilityLimit) {
        this.reversalAvailabilityLimit = reversalAvailabilityLimit;
    }

    /**
     * Returned without copying, like printerDate; no code here derives the separate GMT string
     * from this value.
     */
    public Date getReversalAvailabilityStartingPoint() {
        return reversalAvailabilityStartingPoint;
    }

    public void setReversalAvailabilityStartingPoint(Date reversalAvailabilityStartingPoint) {
        this.reversalAvailabilityStartingPoint = reversalAvailabilityStartingPoint;
    }

    public String getReversalAvailabilityStartingPointGMT() {
        return reversalAvailabilityStartingPointGMT;
    }

    public void setReversalAvailabilityStartingPointGMT(String reversalAvailabilityStartingPointGMT) {
        this.reversalAvailabilityStartingPointGMT = reversalAvailabilityStartingPointGMT;
    }

    /**
     * Formats the date and time with VIEW_DATE_TIME_FORMAT in the default locale, then adds a
     * space and the amount, which prints as null when unset; a missing date yields the fixed text
     * Null date instead of throwing, as getTransactionDate would.
     */
    @Override
    public String toString() {
        if (date != null) {
            return new SimpleDateFormat(VIEW_DATE_TIME_FORMAT).format(date) + " " + amount;
        } else
            return "Null date";
    }

    /**
     * When this record has a non-empty RRN and the argument is a Transaction, the RRNs decide
     * equality ignoring case, so AB12 equals ab12 and a null RRN on the other side gives false;
     * every other case falls back to Object identity, which is false for a null argument.
     */
    @Override
    public boolean equals(Object object) {
        if (rrn != null && !rrn.isEmpty() && object instanceof Transaction) {
            return rrn.equalsIgnoreCase(((Transaction) object).getRrn());
        }
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        // Matches equals: records with a non-empty RRN hash by that RRN ignoring case, others by identity.
        if (rrn != null && !rrn.isEmpty()) {
            return rrn.toLowerCase(Locale.ROOT).hashCode();
        }
        return super.hashCode();
    }

    /**
     * Carries an earlier operation's operational day, transaction number and device id, plus its
     * own hasOrder flag; it has no setters, so its values are fixed at construction.
     */
    public static class Parent implements Serializable {
        private Integer parentOperDay;

        private Integer parentTrunsNum;

        private Integer parentDevId;

        private boolean hasOrder;

        /**
         * Stores the four values as given; the Integer arguments may be null, while hasOrder is
         * primitive and always has a value.
         */
        public Parent(Integer parentOperDay, Integer parentTrunsNum, Integer parentDevId, boolean hasOrder) {
            this.parentOperDay = parentOperDay;
            this.parentTrunsNum = parentTrunsNum;
            this.parentDevId = parentDevId;
            this.hasOrder = hasOrder;
        }

        public Integer getParentOperDay() {
            return parentOperDay;
        }

        public Integer getParentTrunsNum() {
            return parentTrunsNum;
        }

        public Integer getParentDevId() {
            return parentDevId;
        }

        /**
         * Returns a primitive boolean, unlike Transaction.getHasOrder, which returns a Boolean
         * that can be null.
         */
        public boolean getHasOrder() {
            return hasOrder;
        }
    }
}
