/*
 * Carries the data needed to create a transaction registration request as an immutable snapshot.
 * Callers fill a nested Builder through chained setters and then call build(), whose private
 * constructor copies each builder field into a final field. Values are stored as given, with no
 * validation or defaulting beyond Java's own: unset references stay null and an unset amount stays
 * 0. Getters return each field unchanged, and getRTP reports a constant instead of a stored value.
 * The private constructor means the Builder is the only way to obtain an instance.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;

/**
 * Транспортный объект для создания запроса регистрации транзакции.
 */
public class PaymentRegisterDto extends DataTransferObject {

    /**
     * All fields are final and assigned once in the constructor, so an instance cannot change
     * after build(). Objects they point to, such as the tidArray list, can still be changed by
     * anyone else who holds them.
     */
    private final TransactionMoneyType transactionMoneyType;
    /**
     * This is a primitive long, so an amount never set on the builder arrives here as 0 rather
     * than null. A zero amount therefore cannot be told apart from a missing one.
     */
    private final long transactionAmount;
    private final String gmt;
    private final String terminalNumber;
    /**
     * This counter and the operational day number are boxed Integers, unlike the amount, so either
     * may be null when the builder never received it.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final String session;
    private final PIData pIData;
    private final String login;
    private final IdentityCodeType identityCodeType;
    private final Currency transactionCurrency;
    private final String email;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String ksn;
    private final String pinKsn;
    /**
     * Holds the same list object that was passed to Builder.tidArray, not a copy, so later changes
     * to that list show through getTIDArray.
     */
    private final List<String> tidArray;
    private final String accountingSubject;
    private final String taxRate;
    private final String terminalType;
    private final String terminalSerialNumber;

    /**
     * Takes the builder as its only input and copies its current values field by field. Calling
     * build() twice on one builder yields two separate objects with equal values, and builder
     * changes made afterwards do not reach objects already built.
     */
    private PaymentRegisterDto(Builder builder) {
        this.login = builder.login;
        this.session = builder.session;
        this.terminalNumber = builder.terminalNumber;
        this.transactionNumber = builder.transactionNumber;
        this.operationalDayNumber = builder.operationalDayNumber;
        this.transactionMoneyType = builder.transactionMoneyType;
        this.transactionAmount = builder.transactionAmount;
        this.transactionCoordinates = builder.transactionCoordinates;
        this.transactionPhoneTime = builder.transactionPhoneTime;
        this.gmt = builder.gmt;
        this.pIData = builder.pIData;
        this.identityCodeType = builder.identityCodeType;
        this.transactionCurrency = builder.transactionCurrency;
        this.email = builder.email;
        this.ksn = builder.ksn;
        this.pinKsn = builder.pinKsn;
        this.tidArray = builder.tidArray;
        this.accountingSubject = builder.accountingSubject;
        this.taxRate = builder.taxRate;
        this.terminalType = builder.terminalType;
        this.terminalSerialNumber = builder.terminalSerialNumber;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getAccountingSubject() {
        return accountingSubject;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public List<String> getTIDArray() {
        return tidArray;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getTerminalSerialNumber() {
        return terminalSerialNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;

    }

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

    public PIData getPIData() {
        return pIData;
    }

    public IdentityCodeType getIdentityCodeType() {
        return identityCodeType;

    }

    public String getEmail() {
        return email;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getKsn() {
        return ksn;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    /**
     * Reads no field, so every instance reports the same code no matter how the builder was
     * filled.
     */
    public int getRTP() {
        return 12; // фиксированный код протокола ридера
    }

    /**
     * Строитель для создания объекта транспорта регистрации платежа
     */
    public static class Builder {
        /**
         * These fields mirror the DTO's fields but stay mutable. Each setter overwrites one field
         * and returns this, so calls can be chained in any order, and a repeated call keeps only
         * the last value.
         */
        private String login;
        private String session;
        private String terminalNumber;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private Currency transactionCurrency;
        private TransactionMoneyType transactionMoneyType;
        /**
         * Stays 0 until transactionAmount is called, and build() passes that default on unchanged.
         */
        private long transactionAmount;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private PIData pIData;
        private IdentityCodeType identityCodeType;
        private String email;
        private String ksn;
        private String pinKsn;
        private List<String> tidArray;
        private String accountingSubject;
        private String taxRate;
        private String terminalType;
        private String terminalSerialNumber;

        public Builder terminalNumber(String terminalNumber) {
            this.terminalNumber = terminalNumber;
            return this;
        }

        public Builder terminalType(String terminalType) {
            this.terminalType = terminalType;
            return this;
        }

        public Builder accountingSubject(String accountingSubject) {
            this.accountingSubject = accountingSubject;
            return this;
        }
    
        public Builder taxRate(String taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder tidArray(List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        public Builder ksn(String ksn) {
            this.ksn = ksn;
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

        public Builder terminalSerialNumber(String terminalSerialNumber) {
            this.terminalSerialNumber = terminalSerialNumber;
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
         * Sets transactionMoneyType even though the method is named paymentType, so callers
         * looking for a transactionMoneyType setter must use this one.
         */
        public Builder paymentType(TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public Builder transactionAmount(long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder transactionCoordinates(String coordinates) {
            this.transactionCoordinates = coordinates;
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

        public Builder pIData(PIData pIData) {
            this.pIData = pIData;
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

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        /**
         * Unlike the other setters, this one has a set prefix, but it still returns this for
         * chaining.
         */
        public Builder setPinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        /**
         * Performs no checks, so a DTO built from an empty builder has null for every reference
         * field and 0 for the amount.
         */
        public PaymentRegisterDto build() {
            return new PaymentRegisterDto(this);
        }
    }
}
