/*
 * Holds the outcome of one card transaction reported by a host reader, in an object whose fields
 * are set once through the nested Builder. Callers create a Builder, chain its setters in any
 * order, and call build(), which hands the Builder to the private constructor that copies each
 * field across. After construction there are no setters, so the object is read only through its
 * getters. The D200 and ICMP converters fill it from their own result types.
 */
package ru.fenvavo.cardreaderlib.readers.host;

import java.util.Date;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class TransactionCompletionData {

    private final int resultCode;
    private final String authorizationCode;
    private final String rrn;
    private final String transactionNumber;
    private final String maskedCardNumber;
    private final String cardExpiryDate;
    private final String errorMessage;
    private final Date operationDateTime;
    private final String terminalNumber;
    private final String paymentSystemName;
    private final String cardNumberHash;
    private final int requestId;
    private final TransactionTypeHostReader transactionTypeHostReader;
    private final boolean pinEntered;
    /**
     * Kept separate from pinEntered: the D200 converter stores the negation of the PIN flag, while
     * the ICMP converter copies a distinct signature flag.
     */
    private final boolean sign;
    private final CardTransType cardEntryType;
    private final String receipt;
    private final String cardHolderName;
    /**
     * Not final unlike the other fields, though nothing in this class reassigns it after
     * construction.
     */
    private String hostResultCode;

    /**
     * Copies each Builder value once, so later calls on the same Builder do not reach objects
     * already built.
     */
    private TransactionCompletionData(Builder builder) {
        resultCode = builder.resultCode;
        authorizationCode = builder.authorizationCode;
        rrn = builder.rrn;
        transactionNumber = builder.transactionNumber;
        maskedCardNumber = builder.maskedCardNumber;
        cardExpiryDate = builder.cardExpiryDate;
        errorMessage = builder.errorMessage;
        operationDateTime = builder.operationDateTime;
        terminalNumber = builder.terminalNumber;
        paymentSystemName = builder.paymentSystemName;
        cardNumberHash = builder.cardNumberHash;
        requestId = builder.requestId;
        this.transactionTypeHostReader = builder.transactionTypeHostReader;
        this.pinEntered = builder.pinEntered;
        this.sign = builder.sign;
        this.cardEntryType = builder.cardEntryType;
        this.receipt = builder.receipt;
        this.cardHolderName = builder.cardHolderName;
        this.hostResultCode = builder.hostResultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes the value this
     * object reports.
     */
    public Date getOperationDateTime() {
        return operationDateTime;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public String getPaymentSystemName() {
        return paymentSystemName;
    }

    public String getCardNumberHash() {
        return cardNumberHash;
    }

    public int getRequestId() {
        return requestId;
    }

    public TransactionTypeHostReader getTransactionTypeHostReader() {
        return transactionTypeHostReader;
    }

    public boolean isPinEntered() {
        return pinEntered;
    }

    public boolean isSign() {
        return sign;
    }

    public CardTransType getCardEntryType() {
        return cardEntryType;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    /**
     * Lists only the first twelve fields; the transaction type, PIN and signature flags, entry
     * type, receipt, card holder name and host result code are left out of the text.
     */
    @Override
    public String toString() {
        return "TransactionCompletionData{" +
                "resultCode=" + resultCode +
                ", authorizationCode='" + authorizationCode + '\'' +
                ", rrn='" + rrn + '\'' +
                ", transactionNumber='" + transactionNumber + '\'' +
                ", maskedCardNumber='" + maskedCardNumber + '\'' +
                ", cardExpiryDate='" + cardExpiryDate + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", operationDateTime=" + operationDateTime +
                ", terminalNumber='" + terminalNumber + '\'' +
                ", paymentSystemName='" + paymentSystemName + '\'' +
                ", cardNumberHash='" + cardNumberHash + '\'' +
                ", requestId=" + requestId +
                '}';
    }

    /**
     * Collects values before build(); each setter returns this so calls can be chained, and a
     * second call for the same field overwrites the first value.
     */
    public static class Builder {

        /**
         * Unset fields keep Java defaults: null for references, 0 for requestId and false for
         * pinEntered and sign, while resultCode alone starts at 1.
         */
        private int resultCode = 1;
        private String authorizationCode;
        private String rrn;
        private String transactionNumber;
        private String maskedCardNumber;
        private String cardExpiryDate;
        private String errorMessage;
        private Date operationDateTime;
        private String terminalNumber;
        private String paymentSystemName;
        private String cardNumberHash;
        private int requestId;
        private TransactionTypeHostReader transactionTypeHostReader;
        private boolean pinEntered;
        private boolean sign;
        private CardTransType cardEntryType;
        private String receipt;
        private String cardHolderName;
        private String hostResultCode;

        public Builder resultCode(int val) {
            resultCode = val;
            return this;
        }

        public Builder authorizationCode(String val) {
            authorizationCode = val;
            return this;
        }

        public Builder rrn(String val) {
            rrn = val;
            return this;
        }

        public Builder transactionNumber(String val) {
            transactionNumber = val;
            return this;
        }

        public Builder maskedCardNumber(String val) {
            maskedCardNumber = val;
            return this;
        }

        public Builder cardExpiryDate(String val) {
            cardExpiryDate = val;
            return this;
        }

        public Builder errorMessage(String val) {
            errorMessage = val;
            return this;
        }

        public Builder operationDateTime(Date val) {
            operationDateTime = val;
            return this;
        }

        public Builder terminalNumber(String val) {
            terminalNumber = val;
            return this;
        }

        public Builder paymentSystemName(String val) {
            paymentSystemName = val;
            return this;
        }

        public Builder cardNumberHash(String val) {
            cardNumberHash = val;
            return this;
        }

        public Builder requestId(int val) {
            requestId = val;
            return this;
        }

        /**
         * Fills the transactionTypeHostReader field; both converters call it with the type passed
         * to their convert methods.
         */
        public Builder transactionTypeD200(TransactionTypeHostReader transactionTypeHostReader) {
            this.transactionTypeHostReader = transactionTypeHostReader;
            return this;
        }

        public Builder pinEntered(boolean val) {
            pinEntered = val;
            return this;
        }

        public Builder sign(boolean val) {
            sign = val;
            return this;
        }

        public Builder cardEntryType(CardTransType data) {
            this.cardEntryType = data;
            return this;
        }

        public Builder receipt(String data) {
            this.receipt = data;
            return this;
        }

        public Builder cardHolderName(String data) {
            this.cardHolderName = data;
            return this;
        }

        /**
         * Only the ICMP converter sets this and cardHolderName, so objects built by the D200
         * converter carry null in both.
         */
        public Builder hostResultCode(String hostResultCode) {
            this.hostResultCode = hostResultCode;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new object holding the Builder's
         * values at that moment.
         */
        public TransactionCompletionData build() {
            return new TransactionCompletionData(this);
        }
    }
}
