/*
 * Builds the money part of a request. A short constructor fills the fields every operation uses,
 * and a longer one first calls it and then adds the host answer fields. Every field is boxed, so
 * any value may stay null.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

/**
 * The operation's money data (amount in minor units, money type, currency, original operation of
 * a refund) and, for status requests, the host's answer fields.
 */
@SuppressWarnings("unused")
public final class TransactionRequestDataCollector {

    /**
     * Amount as a Long; this class applies no scaling and no sign check.
     */
    @Expose
    @SerializedName(value = "TransAmount")
    private Long transactionAmount;

    /**
     * Sent under the key "Cash" even though it holds the full TransactionMoneyType.
     */
    @Expose
    @SerializedName(value = "Cash")
    private TransactionMoneyType transactionMoneyType;

    /**
     * Boxed Boolean, so "not set" is distinct from false.
     */
    @Expose
    @SerializedName(value = "Fallback")
    private Boolean fallbackOperation;

    @Expose
    @SerializedName(value = "Currency")
    private String currencyCode;

    /**
     * The original transaction number and operational day identify the operation a refund refers
     * to; callers pass null when there is none.
     */
    @Expose
    @SerializedName(value = "OrigTransNum")
    private Integer originalTransactionNumber;

    @Expose
    @SerializedName(value = "OrigOperDayNum")
    private Integer originalOperationalDayNumber;

    /**
     * These seven fields, from receiptNumber through terminalReceipt, are set only by the longer
     * constructor; the short one leaves them null.
     */
    @Expose
    @SerializedName(value = "ReceiptNum")
    private String receiptNumber;

    @Expose
    @SerializedName(value = "RRN")
    private String rrn;

    @Expose
    @SerializedName(value = "AuthCode")
    private String authorizationCode;

    @Expose
    @SerializedName(value = "TerminalID")
    private String terminalId;

    @Expose
    @SerializedName(value = "PinEntered")
    private Boolean pinEntered;

    @Expose
    @SerializedName(value = "HostResponseCode")
    private String hostResponseCode;

    @Expose
    @SerializedName(value = "TerminalReceipt")
    private String terminalReceipt;

    @Expose
    @SerializedName(value = "KSN")
    private String keySerialNumber;

    @Expose
    @SerializedName(value = "PinKSN")
    private String pinKsn;

    @Expose
    @SerializedName(value = "AccountingSubject")
    private String accountingSubject;

    @Expose
    @SerializedName(value = "TaxRate")
    private String taxRate;

    /**
     * Short form: the host answer fields stay null. The argument list ends with keySerialNumber,
     * pinKsn, accountingSubject and taxRate.
     */
    public TransactionRequestDataCollector(Long transactionAmount, TransactionMoneyType transactionMoneyType,
                                           Boolean fallbackOperation, String currencyCode,
                                           Integer originalTransactionNumber, Integer originalOperationalDayNumber,
                                           String keySerialNumber, String pinKsn,
                                           String accountingSubject, String taxRate) {
        this.transactionAmount = transactionAmount;
        this.transactionMoneyType = transactionMoneyType;
        this.fallbackOperation = fallbackOperation;
        this.currencyCode = currencyCode;
        this.originalTransactionNumber = originalTransactionNumber;
        this.originalOperationalDayNumber = originalOperationalDayNumber;
        this.keySerialNumber = keySerialNumber;
        this.pinKsn = pinKsn;
        this.accountingSubject = accountingSubject;
        this.taxRate = taxRate;
    }

    /**
     * Long form: the same first six arguments, then the seven host fields, then the same last
     * four. Because it delegates to the short form, the shared fields are set in one place.
     */
    public TransactionRequestDataCollector(Long transactionAmount, TransactionMoneyType transactionMoneyType,
                                           Boolean fallbackOperation, String currencyCode,
                                           Integer originalTransactionNumber, Integer originalOperationalDayNumber,
                                           String receiptNumber, String rrn, String authorizationCode,
                                           String terminalId, Boolean pinEntered, String hostResponseCode,
                                           String terminalReceipt, String keySerialNumber, String pinKsn,
                                           String accountingSubject, String taxRate) {
        // Java requires the delegating call to come first. It passes the shared values through
        // unchanged, and the host fields are set after it.
        this(transactionAmount, transactionMoneyType, fallbackOperation, currencyCode,
                originalTransactionNumber, originalOperationalDayNumber, keySerialNumber, pinKsn,
                accountingSubject, taxRate);
        this.receiptNumber = receiptNumber;
        this.rrn = rrn;
        this.authorizationCode = authorizationCode;
        this.terminalId = terminalId;
        this.pinEntered = pinEntered;
        this.hostResponseCode = hostResponseCode;
        this.terminalReceipt = terminalReceipt;
    }
}
