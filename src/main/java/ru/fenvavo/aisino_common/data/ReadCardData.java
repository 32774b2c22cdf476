package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * A card read request: EMV parameters, transaction type and amount, and optionally working keys (encrypted) and MAC data for the transaction.
 */
public class ReadCardData {
    private EmvParamDataExternal emvParams;
    private TransactionType transactionType;
    private String capabilities;
    private String countryCode;
    private String currencyCode;
    private String currencyExponent;
    private long amount;
    private String externalTerminalId;
    private MacData macData;
    private String terminalTransactionQualifiers;
    private String encryptedPinKey;
    private String encryptedDataKey;
    private String encryptedMacKey;
    private int transactionNumber;
    private int operationDayNumber;
    private int timeout;

    private ReadCardData(Builder builder) {
        this.emvParams = builder.emvParams;
        this.transactionType = builder.transactionType;
        this.capabilities = builder.capabilities;
        this.countryCode = builder.countryCode;
        this.currencyCode = builder.currencyCode;
        this.currencyExponent = builder.currencyExponent;
        this.amount = builder.amount;
        this.externalTerminalId = builder.externalTerminalId;
        this.macData = builder.macData;
        this.terminalTransactionQualifiers = builder.terminalTransactionQualifiers;
        this.encryptedPinKey = builder.encryptedPinKey;
        this.encryptedDataKey = builder.encryptedDataKey;
        this.encryptedMacKey = builder.encryptedMacKey;
        this.transactionNumber = builder.transactionNumber;
        this.operationDayNumber = builder.operationDayNumber;
        this.timeout = builder.timeout;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getAmount() {
        return amount;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getOperationDayNumber() {
        return operationDayNumber;
    }

    public int getTimeout() {
        return timeout;
    }

    public static class Builder {
        private EmvParamDataExternal emvParams;
        private TransactionType transactionType;
        private String capabilities;
        private String countryCode;
        private String currencyCode;
        private String currencyExponent;
        private long amount;
        private String externalTerminalId;
        private MacData macData;
        private String terminalTransactionQualifiers;
        private String encryptedPinKey;
        private String encryptedDataKey;
        private String encryptedMacKey;
        private int transactionNumber;
        private int operationDayNumber;
        private int timeout = 60000;

        public Builder(EmvParamDataExternal emvParams, TransactionType transactionType) {
            this.emvParams = emvParams;
            this.transactionType = transactionType;
        }

        public Builder setCapabilities(String capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setCurrencyExponent(String currencyExponent) {
            this.currencyExponent = currencyExponent;
            return this;
        }

        public Builder setAmount(long amount) {
            this.amount = amount;
            return this;
        }

        public Builder setExternalTerminalId(String externalTerminalId) {
            this.externalTerminalId = externalTerminalId;
            return this;
        }

        public Builder setMacData(MacData macData) {
            this.macData = macData;
            return this;
        }

        public Builder terminalTransactionQualifiers(String terminalTransactionQualifiers) {
            this.terminalTransactionQualifiers = terminalTransactionQualifiers;
            return this;
        }

        public Builder setEncryptedPinKey(String encryptedPinKey) {
            this.encryptedPinKey = encryptedPinKey;
            return this;
        }

        public Builder setEncryptedDataKey(String encryptedDataKey) {
            this.encryptedDataKey = encryptedDataKey;
            return this;
        }

        public Builder setEncryptedMacKey(String encryptedMacKey) {
            this.encryptedMacKey = encryptedMacKey;
            return this;
        }

        public Builder setTransactionNumber(int transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder setOperationDayNumber(int operationDayNumber) {
            this.operationDayNumber = operationDayNumber;
            return this;
        }

        public ReadCardData build() {
            return new ReadCardData(this);
        }
    }
}
