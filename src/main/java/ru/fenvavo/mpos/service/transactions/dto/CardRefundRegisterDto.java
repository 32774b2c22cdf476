/*
 * Immutable carrier for the fields of a card refund registration: login and session, card reader
 * and terminal identifiers, two pairs of transaction and operational-day numbers, amount,
 * currency, money type, identity code type, phone time, GMT and coordinates. Values are set on the
 * nested Builder through chained calls, and build() copies them into a new instance through the
 * private constructor, which is the only way to create one. After that the instance only exposes
 * getters, so callers can read it but not change it. No field is checked, so any value left unset
 * stays null, or 0 for the amount.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class CardRefundRegisterDto extends DataTransferObject {

    /**
     * Every field except identityCodeType is final and is assigned exactly once, in the
     * constructor, from the builder.
     */
    private final String login;
    private final String session;
    private final String cardReaderNumber;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final Integer originalTransactionNumber;
    private final Integer originalOperationalDayNumber;
    /**
     * A primitive long, so unlike the boxed Integer numbers it can never be null; when the builder
     * never sets it, it is 0.
     */
    private final long transactionAmount;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    private final Integer mobileTerminalId;
    private final TransactionMoneyType transactionMoneyType;
    /**
     * Not final, unlike its neighbours, but nothing in the class assigns it after construction, so
     * it keeps the builder's value.
     */
    private IdentityCodeType identityCodeType;
    private final Currency transactionCurrency;
    private final String terminalSerialNumber;
    private final String terminalType;

    /**
     * Copies each builder field once. Later calls on the same builder do not alter this instance,
     * though any mutable object passed to the builder is shared rather than copied. The order of
     * the assignments does not matter, since no field depends on another.
     */
    private CardRefundRegisterDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        cardReaderNumber = builder.cardReaderNumber;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        originalTransactionNumber = builder.originalTransactionNumber;
        originalOperationalDayNumber = builder.originalOperationalDayNumber;
        transactionAmount = builder.transactionAmount;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        mobileTerminalId = builder.mobileTerminalId;
        transactionMoneyType = builder.transactionMoneyType;
        identityCodeType = builder.identityCodeType;
        transactionCurrency = builder.transactionCurrency;
        terminalSerialNumber = builder.terminalSerialNumber;
        terminalType = builder.terminalType;
    }

    public String getTerminalSerialNumber() {
        return terminalSerialNumber;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getOriginalTransactionNumber() {
        return originalTransactionNumber;
    }

    public Integer getOriginalOperationalDayNumber() {
        return originalOperationalDayNumber;
    }

    /**
     * Returns the raw amount as given to the builder, with no scaling or sign check; a refund
     * built without transactionAmount(...) returns 0 here.
     */
    public long getTransactionAmount() {
        return transactionAmount;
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

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
    }

    public IdentityCodeType getIdentityCodeType() {
        return identityCodeType;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    /**
     * Mutable collector for the constructor's arguments. It has no required fields and no
     * validation, so build() works even on a fresh Builder and gives a dto whose getters return
     * null, or 0 for the amount. The builder can be reused, because each build() makes a new,
     * independent dto from the values held at that moment: two builds around a
     * transactionAmount(500) call give amounts 0 and 500.
     */
    public static class Builder {
        private String login;
        private String session;
        private String cardReaderNumber;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private Integer originalTransactionNumber;
        private Integer originalOperationalDayNumber;
        private long transactionAmount;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private Integer mobileTerminalId;
        private TransactionMoneyType transactionMoneyType;
        private IdentityCodeType identityCodeType;
        private Currency transactionCurrency;
        private String terminalSerialNumber;
        private String terminalType;

        public Builder() {
        }

        /**
         * Each setter stores its argument as is, null included, and returns this, so calls can be
         * chained in any order; calling a setter twice keeps the last value.
         */
        public Builder terminalType(String terminalType) {
            this.terminalType = terminalType;
            return this;
        }

        public Builder terminalSerialNumber(String terminalSerialNumber) {
            this.terminalSerialNumber = terminalSerialNumber;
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

        public Builder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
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

        public Builder originalTransactionNumber(Integer originalTransactionNumber) {
            this.originalTransactionNumber = originalTransactionNumber;
            return this;
        }

        public Builder originalOperationalDayNumber(Integer originalOperationalDayNumber) {
            this.originalOperationalDayNumber = originalOperationalDayNumber;
            return this;
        }

        public Builder transactionAmount(long transactionAmount) {
            this.transactionAmount = transactionAmount;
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

        public Builder mobileTerminalId(Integer mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
            return this;
        }

        public Builder transactionMoneyType(TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public Builder identityCodeType(IdentityCodeType identityCodeType) {
            this.identityCodeType = identityCodeType;
            return this;
        }

        public Builder transactionCurrency(Currency transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
            return this;
        }

        /**
         * Hands this builder to the private constructor, which reads every field at once; values
         * set afterwards only reach dtos built later.
         */
        public CardRefundRegisterDto build() {
            return new CardRefundRegisterDto(this);
        }
    }
}
