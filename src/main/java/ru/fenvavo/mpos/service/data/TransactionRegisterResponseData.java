/*
 * Carries the values of a transaction registration response: a result code and text, merchant
 * details, server time, geolocation, gmt, session timeout and merchantInn, all as strings except
 * the timeout. Objects come only from the nested Builder because the constructor is private. Each
 * builder method stores one value and returns the builder, and build copies every value into final
 * fields. Values never set stay null, and there are no setters, so a built object does not change
 * afterwards.
 */
package ru.fenvavo.mpos.service.data;

public class TransactionRegisterResponseData {

    private final String resultCode;
    private final String resultString;

    private final String merchantId;
    private final String merchantName;
    private final String merchantAddress;
    private final String merchantPhone;
    private final String merchantWeb;
    /**
     * Server time and geolocation are kept as the raw strings given to the builder; nothing here
     * parses or checks them.
     */
    private final String transactionServerTime;
    private final String transactionGeoLocation;

    private final String gmt;

    /**
     * Integer rather than int, so a missing timeout stays null instead of 0; callers that unbox it
     * must check for null first.
     */
    private final Integer sessionTimeout;

    private final String merchantInn;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultString() {
        return resultString;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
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

    public String getTransactionServerTime() {
        return transactionServerTime;
    }

    public String getTransactionGeoLocation() {
        return transactionGeoLocation;
    }

    public String getGmt() {
        return gmt;
    }

    public String getMerchantInn() {
        return merchantInn;
    }

    public Integer getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * Reachable only from Builder.build. Each field is read from the builder once, so setting
     * builder values afterwards leaves this object as it was.
     */
    private TransactionRegisterResponseData(Builder builder) {
        this.resultCode = builder.resultCode;
        this.resultString = builder.resultString;
        this.merchantId = builder.merchantId;
        this.merchantName = builder.merchantName;
        this.merchantAddress = builder.merchantAddress;
        this.merchantPhone = builder.merchantPhone;
        this.merchantWeb = builder.merchantWeb;
        this.transactionServerTime = builder.transactionServerTime;
        this.transactionGeoLocation = builder.transactionGeoLocation;
        this.gmt = builder.gmt;
        this.sessionTimeout = builder.sessionTimeout;
        this.merchantInn = builder.merchantInn;
    }

    /**
     * All builder fields start null and may be set in any order or more than once, with the last
     * call winning. build does no validation, so even an object with every field null can be made.
     */
    public static class Builder {

        private String resultCode;
        private String resultString;

        private String merchantId;
        private String merchantName;
        private String merchantAddress;
        private String merchantPhone;
        private String merchantWeb;
        private String transactionServerTime;
        private String transactionGeoLocation;
        private String merchantInn;

        private String gmt;

        private Integer sessionTimeout;

        public Builder() {
        }

        public Builder resultCode(String resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        public Builder resultString(String resultString) {
            this.resultString = resultString;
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

        public Builder transactionServerTime(String transactionServerTime) {
            this.transactionServerTime = transactionServerTime;
            return this;
        }

        public Builder transactionGeoLocation(String transactionGeoLocation) {
            this.transactionGeoLocation = transactionGeoLocation;
            return this;
        }

        public Builder merchantInn(String merchantInn) {
            this.merchantInn = merchantInn;
            return this;
        }

        public Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        public Builder sessionTimeout(Integer sessionTimeout) {
            this.sessionTimeout = sessionTimeout;
            return this;
        }

        /**
         * Each call returns a new object, so one builder can produce several responses, each
         * holding the values set up to that call.
         */
        public TransactionRegisterResponseData build() {
            return new TransactionRegisterResponseData(this);
        }
    }
}
