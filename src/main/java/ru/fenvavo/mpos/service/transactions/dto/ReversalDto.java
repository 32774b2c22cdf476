/*
 * Describes a reversal request. It carries transaction and operational day numbers plus a separate
 * original pair, and an amount with currency held both as a code string and as a Currency object.
 * It also holds pan and card method, location and time strings, terminal identifiers, a host
 * response code, and mac-related values. Objects are made through the nested Builder, which copies
 * its values into final fields at build time, and the protected constructor also lets a subclass
 * be created from a ReversalDto.Builder. No field is checked, so keeping related fields consistent
 * is left to callers.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.MacData;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class ReversalDto extends DataTransferObject {

    private final String login;
    private final String session;
    /**
     * These number fields are boxed Integer, so any of them left unset is null, and code that
     * unboxes one into an int throws NullPointerException in that case.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * Kept apart from transactionNumber and operationalDayNumber; all four share the type Integer,
     * so setting one pair with the other pair's values compiles silently.
     */
    private final Integer originalOperationalDayNumber;
    private final Integer originalTransactionNumber;
    /**
     * A primitive long, so it defaults to 0 when the builder never sets it, and a missing amount
     * looks the same as a zero amount.
     */
    private final long transactionAmount;
    /**
     * The currencyCode string and the transactionCurrency object are stored independently; nothing
     * here keeps them in agreement.
     */
    private final String currencyCode;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    /**
     * Kept exactly as given and returned unchanged by getPan; no formatting is applied here.
     */
    private final String pan;
    private final String cardMethod;
    /**
     * A boxed Boolean with three states: true, false, or null when never set. An if test on
     * getAutoReversal() unboxes it and throws on null, so compare with Boolean.TRUE where null is
     * possible.
     */
    private final Boolean autoReversal;
    private final TransactionMoneyInteractionType transactionMoneyInteractionType;
    private final PIDataType piDataType;
    private final Currency transactionCurrency;
    private final String TID;
    private final String hostResponseCode;
    /**
     * The mobile terminal id and the TID string are separate fields of different types, and
     * setting one does not fill the other.
     */
    private final Integer mobileTerminalId;
    private final String mac;
    private final String ewk;
    /**
     * Stored alongside the mac and ewk strings with no link between them; each is whatever the
     * builder was given.
     */
    private final MacData macDataContainer;


    /**
     * Protected rather than private, so a subclass can call super(builder) with a populated
     * ReversalDto.Builder. The builder's current values are copied, so later builder changes do
     * not affect the result.
     */
    protected ReversalDto(Builder builder) {
        this.login = builder.login;
        this.session = builder.session;
        this.transactionNumber = builder.transactionNumber;
        this.operationalDayNumber = builder.operationalDayNumber;
        this.originalOperationalDayNumber = builder.originalOperationalDayNumber;
        this.originalTransactionNumber = builder.originalTransactionNumber;
        this.transactionAmount = builder.transactionAmount;
        this.currencyCode = builder.currencyCode;
        this.transactionCoordinates = builder.transactionCoordinates;
        this.transactionPhoneTime = builder.transactionPhoneTime;
        this.gmt = builder.gmt;
        this.pan = builder.pan;
        this.cardMethod = builder.cardMethod;
        this.autoReversal = builder.autoReversal;
        this.transactionMoneyInteractionType = builder.transactionMoneyInteractionType;
        this.piDataType = builder.piDataType;
        this.transactionCurrency = builder.transactionCurrency;
        this.TID = builder.TID;
        this.hostResponseCode = builder.hostResponseCode;
        this.mobileTerminalId = builder.mobileTerminalId;
        this.mac = builder.mac;
        this.ewk = builder.ewk;
        this.macDataContainer = builder.macDataContainer;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTransactionCoordinates() {
        return transactionCoordinates;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public String getGmt() {
        return gmt;
    }

    public String getPan() {
        return pan;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public Boolean getAutoReversal() {
        return autoReversal;
    }

    public Integer getOriginalTransactionNumber() {
        return originalTransactionNumber;
    }

    public Integer getOriginalOperationalDayNumber() {
        return originalOperationalDayNumber;
    }

    public TransactionMoneyInteractionType getTransactionMoneyInteractionType() {
        return transactionMoneyInteractionType;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getTID() {
        return TID;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public String getMac() {
        return mac;
    }

    public String getEwk() {
        return ewk;
    }

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    /**
     * Setters return this builder for chaining and can be called in any order, with the last call
     * for a field winning. Unset object fields stay null and transactionAmount stays 0.
     */
    public static class Builder {

        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private Integer originalOperationalDayNumber;
        private Integer originalTransactionNumber;
        private long transactionAmount;
        private String currencyCode;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private String pan;
        private String cardMethod;
        private Boolean autoReversal;
        private TransactionMoneyInteractionType transactionMoneyInteractionType;
        private PIDataType piDataType;
        private Currency transactionCurrency;
        private String TID;
        private String hostResponseCode;
        private Integer mobileTerminalId;
        private String mac;
        private String ewk;
        private MacData macDataContainer;

        /**
         * Builder setters accept null for every object-typed field, which resets that field. For
         * example, TID(null) after TID("x") makes getTID return null.
         */
        public Builder TID(String TID) {
            this.TID = TID;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        /**
         * Takes a long, so amounts beyond int range fit. No sign check is made, so a negative
         * value passes through unchanged.
         */
        public Builder transactionAmount(long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder transactionCoordinates(String transactionCoordinates) {
            this.transactionCoordinates = transactionCoordinates;
            return this;
        }

        public Builder transactionPhoneTime(String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder autoReversal(Boolean autoReversal) {
            this.autoReversal = autoReversal;
            return this;
        }

        public Builder originalTransactionNumber(Integer originalTransactionNumber) {
            this.originalTransactionNumber = originalTransactionNumber;
            return this;
        }

        public Builder originalOperationalDayNumber(Integer originalOperationalDayNumber) {
            this.originalOperationalDayNumber = originalOperationalDayNumber;
            return this;
        }

        public Builder transactionMoneyInteractionType(TransactionMoneyInteractionType transactionMoneyInteractionType) {
            this.transactionMoneyInteractionType = transactionMoneyInteractionType;
            return this;
        }

        public Builder piDataType(PIDataType piDataType) {
            this.piDataType = piDataType;
            return this;
        }

        public Builder transactionCurrency(Currency transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
            return this;
        }

        public Builder mobileTerminalId(Integer mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder macDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }


        /**
         * Builds a plain ReversalDto every time, never a subclass, and checks no fields, so a
         * reversal without login, session or amount is still created.
         */
        public ReversalDto build() {
            return new ReversalDto(this);
        }
    }
}
