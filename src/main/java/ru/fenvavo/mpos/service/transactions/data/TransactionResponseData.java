/*
 * Holds the outcome of one transaction as a set of values that cannot change: result and host
 * result codes and texts, amount, time and location, authorization references, merchant and
 * terminal details, card details and card-read data. Callers set values on a Builder through
 * chained setters and then call build. build copies the builder's current values into a new object
 * through the private constructor, and the getters only read those copies. Nothing is checked or
 * required, so any field that is never set stays null.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * The data object returned to the user after a transaction.
 * It contains all fields that can be returned; each transaction fills only some of them.
 */
public class TransactionResponseData {

    /**
     * the code of result
     */
    private final String resultCode;

    /**
     * the string error message with error reason, if any
     */
    private final String resultString;

    /**
     * the code of Host error was occurred in processing, if any
     */
    private final String hostResultCode;
    /**
     * the string error message with Host error reason, if was occurred
     */
    private final String hostResultString;

    /**
     * Kept as a String, so the getter returns exactly the text the builder received, with no
     * numeric parsing or formatting.
     */
    private final String amount;
    /**
     * the Server time, when the transaction was occurred
     */
    private final String transactionServerTime;

    /**
     * the geolocation, when the transaction was occurred
     */
    private final String transactionGeoLocation;

    /**
     * an authentication code of transaction
     */
    private final String authCode;

    /**
     * a retrieval reference number
     */
    private final String rrn;

    private final String gmt;
    /**
     * the merchant identification in processing system
     */
    private final String merchantId;
    /**
     * the merchant name
     */
    private final String merchantName;
    private final String merchantJName;
    /**
     * the merchant address
     */
    private final String merchantAddress;

    /**
     * the merchant phone
     */
    private final String merchantPhone;
    /**
     * the merchant Web
     */
    private final String merchantWeb;
    /**
     * the terminal identification in processing system
     */
    private final String terminalId;
    private final String terminalName;
    /**
     * the Primary Account Number
     */
    private final String pan;

    /**
     * the Expiration date of card
     */
    private final String expiryDate;
    /**
     * the Card holder name
     */
    private final String cardHolderName;

    /**
     * The only field that is not a String; it is a boxed Integer, so it stays null rather than
     * zero when the builder never sets it.
     */
    private final Integer sessionTimeout;

    /**
     * the card type
     */
    private final String cardType;

    /**
     * the TLV data obtained during reading of card
     */
    private final String tlv;
    private final String applicationLabel;
    private final String applicationId;

    /**
     * Private, so Builder.build is the only way to create an instance. Every field is final and
     * holds a String or an Integer, both immutable, so an object built here cannot change, even if
     * the same builder is changed later.
     */
    private TransactionResponseData(Builder builder) {
        this.resultCode = builder.resultCode;
        this.resultString = builder.resultString;
        this.hostResultCode = builder.hostResultCode;
        this.hostResultString = builder.hostResultString;
        this.amount = builder.amount;
        this.transactionServerTime = builder.transactionServerTime;
        this.transactionGeoLocation = builder.transactionGeoLocation;
        this.authCode = builder.authCode;
        this.rrn = builder.rrn;
        this.gmt = builder.gmt;
        this.merchantId = builder.merchantId;
        this.merchantName = builder.merchantName;
        this.merchantJName = builder.merchantJName;
        this.merchantAddress = builder.merchantAddress;
        this.merchantPhone = builder.merchantPhone;
        this.merchantWeb = builder.merchantWeb;
        this.terminalId = builder.terminalId;
        this.terminalName = builder.terminalName;
        this.pan = builder.pan;
        this.expiryDate = builder.expiryDate;
        this.cardHolderName = builder.cardHolderName;
        this.sessionTimeout = builder.sessionTimeout;
        this.cardType = builder.cardType;
        this.tlv = builder.tlv;
        this.applicationLabel = builder.applicationLabel;
        this.applicationId = builder.applicationId;
    }

    /**
     * Each getter returns the stored value directly. The value is null when the matching builder
     * setter was never called or was passed null.
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getResultString() {
        return resultString;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getHostResultString() {
        return hostResultString;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransactionServerTime() {
        return transactionServerTime;
    }


    public String getTransactionGeoLocation() {
        return transactionGeoLocation;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getRrn() {
        return rrn;
    }

    public String getGmt() {
        return gmt;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantJName() {
        return merchantJName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public String getMerchantWeb() {
        return merchantWeb;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    /**
     * Returns the card number exactly as it was given to the builder; this class applies no
     * masking.
     */
    public String getPan() {
        return pan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    /**
     * May return null, so a caller that unboxes the result to an int must check for null first.
     */
    public Integer getSessionTimeout() {
        return sessionTimeout;
    }

    public String getCardType() {
        return cardType;
    }

    public String getTlv() {
        return tlv;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getApplicationId() {
        return applicationId;
    }

    /**
     * The builder for {@link TransactionResponseData} object.
     */
    public static class Builder {

        /**
         * These fields mirror the outer fields one for one, but they are not final, so each can be
         * reassigned until build is called. Each one starts as null.
         */
        private String resultCode;
        private String resultString;
        private String hostResultCode;
        private String hostResultString;
        private String amount;
        private String transactionServerTime;
        private String transactionGeoLocation;
        private String authCode;
        private String rrn;
        private String gmt;
        private String merchantId;
        private String merchantName;
        private String merchantJName;
        private String merchantAddress;
        private String merchantPhone;
        private String merchantWeb;
        private String terminalId;
        private String terminalName;
        private String pan;
        private String expiryDate;
        private String cardHolderName;
        private Integer sessionTimeout;
        private String cardType;
        private String tlv;
        private String applicationLabel;
        private String applicationId;

        /**
         * Each setter stores its argument without any check and returns this, so calls can be
         * chained. Setting the same field twice keeps the last value.
         */
        public Builder resultCode(String resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder resultString(String resultString) {
            this.resultString = resultString;
            return this;
        }

        public Builder hostResultCode(String hostResultCode) {
            this.hostResultCode = hostResultCode;
            return this;
        }

        public Builder hostResultString(String hostResultString) {
            this.hostResultString = hostResultString;
            return this;
        }

        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder transactionServerTime(String transactionServerTime) {
            this.transactionServerTime = transactionServerTime;
            return this;
        }

        public Builder transactionGeoLocation(String transactionGeoLocation) {
            this.transactionGeoLocation = transactionGeoLocation;
            return this;
        }

        public Builder authCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        public Builder merchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder merchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder merchantJName(String merchantJName) {
            this.merchantJName = merchantJName;
            return this;
        }

        public Builder merchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
            return this;
        }

        public Builder merchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
            return this;
        }

        public Builder merchantWeb(String merchantWeb) {
            this.merchantWeb = merchantWeb;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder terminalName(String terminalName) {
            this.terminalName = terminalName;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        /**
         * Accepts null, which clears a timeout that was set earlier, since the field is simply
         * reassigned.
         */
        public Builder sessionTimeout(Integer sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
            return this;
        }

        public Builder cardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        /**
         * Stores the card-read data as one String; no parsing or validation of its contents
         * happens here.
         */
        public Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public Builder applicationLabel(String applicationLabel) {
            this.applicationLabel = applicationLabel;
            return this;
        }

        public Builder applicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        /**
         * Every call creates a new object from the builder's current values. One builder can
         * therefore produce several objects, and each reflects the setters called before its own
         * build.
         */
        public TransactionResponseData build() {
            return new TransactionResponseData(this);
        }
    }
}
