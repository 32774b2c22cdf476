/*
 * Immutable carrier for a cash payment registration: login and session, terminal serial number,
 * terminal number and type, transaction and operational-day numbers, money type, amount, currency,
 * phone time, GMT, coordinates, PIData, identity code type, email, ksn and pinKsn values, a TID
 * list, accounting subject and tax rate. Values are gathered on the nested Builder and copied once
 * into a new instance by build() through the private constructor. The instance then only exposes
 * getters, plus getRTP(), which returns a fixed number instead of a stored field. Unset values
 * stay null, or 0 for the amount.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;

public class CashPaymentRegisterDto extends DataTransferObject {
    private final String login;
    private final String session;
    private final String terminalSerialNumber;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final TransactionMoneyType transactionMoneyType;
    private final long transactionAmount;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    private final PIData pIData;
    private final IdentityCodeType identityCodeType;
    private final Currency transactionCurrency;
    private final String email;
    private final String ksn;
    private final String pinKsn;
    /**
     * Holds the very list reference given to the builder. The list is not copied, so this dto sees
     * any later change made through that reference or through getTIDArray().
     */
    private final List<String> tidArray;
    private final String accountingSubject;
    private final String taxRate;
    private final String terminalType;
    private final String terminalNumber;

    /**
     * Copies every builder field once. terminalNumber and terminalSerialNumber are separate fields
     * filled by separate builder setters, so setting only one leaves the other null.
     */
    private CashPaymentRegisterDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        terminalNumber = builder.terminalNumber;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        transactionMoneyType = builder.transactionMoneyType;
        transactionAmount = builder.transactionAmount;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        pIData = builder.pIData;
        identityCodeType = builder.identityCodeType;
        transactionCurrency = builder.transactionCurrency;
        email = builder.email;
        ksn = builder.ksn;
        pinKsn = builder.pinKsn;
        tidArray = builder.tidArray;
        accountingSubject = builder.accountingSubject;
        taxRate = builder.taxRate;
        terminalType = builder.terminalType;
        terminalSerialNumber = builder.terminalSerialNumber;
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

    /**
     * Returns the stored list itself, which is null when tidArray(...) was never called.
     */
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
     * Returns 12 on every call for every instance; no builder value or field affects it.
     */
    public int getRTP() {
        return 12;
    }

    /**
     * Mutable collector for the constructor's arguments, with no required fields and no
     * validation; build() on a fresh Builder gives a dto whose getters return null, or 0 for the
     * amount. Some setter names differ from the field they fill: paymentType(...) sets
     * transactionMoneyType, and setPinKsn(...) sets pinKsn. Each setter returns this, so calls
     * chain in any order, and a repeated call keeps the last value.
     */
    public static class Builder {
        private String terminalNumber;
        private String login;
        private String session;
        private String terminalSerialNumber;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private TransactionMoneyType transactionMoneyType;
        private long transactionAmount;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private PIData pIData;
        private IdentityCodeType identityCodeType;
        private Currency transactionCurrency;
        private String email;
        private String ksn;
        private String pinKsn;
        private List<String> tidArray;
        private String taxRate;
        private String accountingSubject;
        private String terminalType;

        public Builder() {
        }

        /**
         * Stores its argument in terminalNumber only, despite the parameter's name; the
         * terminalSerialNumber field is set only by terminalSerialNumber(...).
         */
        public Builder terminalNumber(String terminalSerialNumber) {
            this.terminalNumber = terminalSerialNumber;
            return this;
        }

        public Builder terminalType(String terminalType) {
            this.terminalType = terminalType;
            return this;
        }

        public Builder accountingSubject(String acountingSubject) {
            this.accountingSubject = acountingSubject;
            return this;
        }

        public Builder taxRate(String taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        /**
         * Keeps the reference as given, so the built dto shares this list with the caller.
         */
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
         * Fills transactionMoneyType, which is read back through getTransactionMoneyType().
         */
        public Builder paymentType(TransactionMoneyType paymentType) {
            this.transactionMoneyType = paymentType;
            return this;
        }

        /**
         * Accepts any long, zero or negative included, without checks; if this is never called the
         * amount is 0.
         */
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
         * Fills pinKsn, which is read back through getPinKsn(); it is separate from the ksn field
         * set by ksn(...).
         */
        public Builder setPinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        /**
         * Builds a new dto from the current values. The builder can be reused, and every dto built
         * from it shares the same TID list reference, if one was set.
         */
        public CashPaymentRegisterDto build() {
            return new CashPaymentRegisterDto(this);
        }
    }
}
