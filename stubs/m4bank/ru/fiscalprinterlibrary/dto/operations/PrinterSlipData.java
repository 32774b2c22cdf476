/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.operations;

import m4bank.ru.fiscalprinterlibrary.dto.data.CurrencyAmount;
import m4bank.ru.fiscalprinterlibrary.dto.data.MerchantData;
import m4bank.ru.fiscalprinterlibrary.dto.data.TransactionData;
import m4bank.ru.fiscalprinterlibrary.enums.TransactionType;

/**
 * Slip print data. It is built only through Builder; unset references stay null and unset flags
 * stay false.
 */
public class PrinterSlipData extends PrinterOperationData {

    private final CurrencyAmount currencyAmount;

    private final TransactionType transactionType;

    private final TransactionData transactionData;

    private final MerchantData merchantData;

    private final boolean newCheck;

    private final boolean cash;

    private final String cashierName;

    /**
     * Copies every builder field by reference, with no validation of amount, type or cashier name.
     */
    private PrinterSlipData(Builder builder) {
        this.currencyAmount = builder.currencyAmount;
        this.transactionType = builder.transactionType;
        this.transactionData = builder.transactionData;
        this.merchantData = builder.merchantData;
        this.newCheck = builder.newCheck;
        this.cash = builder.cash;
        this.cashierName = builder.cashierName;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public MerchantData getMerchantData() {
        return merchantData;
    }

    public String getCashierName() {
        return cashierName;
    }

    @Override
    public String toString() {
        return "PrinterSlipData{" +
                "currencyAmount=" + currencyAmount +
                ", transactionType=" + transactionType +
                ", transactionData=" + transactionData +
                ", merchantData=" + merchantData +
                ", newCheck=" + newCheck +
                ", cash=" + cash +
                ", cashierName='" + cashierName + '\'' +
                '}';
    }

    /**
     * All fields are optional and can be set in any order. Setting the same field twice keeps the
     * last value.
     */
    public static class Builder {

        private CurrencyAmount currencyAmount;

        private TransactionType transactionType;

        private TransactionData transactionData;

        private MerchantData merchantData;

        private boolean newCheck;

        private boolean cash;

        private String cashierName;

        public Builder() {

        }

        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        public Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder transactionData(TransactionData transactionData) {
            this.transactionData = transactionData;
            return this;
        }

        public Builder merchantData(MerchantData merchantData) {
            this.merchantData = merchantData;
            return this;
        }

        public Builder newCheck(boolean newCheck) {
            this.newCheck = newCheck;
            return this;
        }

        public Builder cash(boolean cash) {
            this.cash = cash;
            return this;
        }

        public Builder cashierName(String cashierName) {
            this.cashierName = cashierName;
            return this;
        }

        /**
         * Each call returns a new object holding the builder's current values, so the builder can
         * be reused.
         */
        public PrinterSlipData build() {
            return new PrinterSlipData(this);
        }
    }
}
