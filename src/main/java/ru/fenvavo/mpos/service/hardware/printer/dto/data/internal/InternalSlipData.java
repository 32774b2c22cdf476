/*
 * Holds the inputs for printing a card transaction slip: the amount, operation type, the
 * TransactionSlipData built elsewhere, merchant data, the new-check and cash flags and the cashier
 * name. The Builder gathers these through chained setters and build() copies them into final
 * fields read through getters. Unlike the fiscal and correction holders, it has no repeat count,
 * and its Builder has a no-argument constructor. No field is validated: unset objects come back
 * null and both flags come back false.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

public class InternalSlipData extends InternalData {
    private final CurrencyAmount currencyAmount;
    private final TransactionType transactionType;
    /**
     * Set through Builder.transactionData, so the setter name differs from the field and getter.
     */
    private final TransactionSlipData transactionSlipData;
    private final FiscalPrinterMerchantData merchantData;
    /**
     * False unless newCheck(true) was called on the builder.
     */
    private final boolean newCheck;
    private final boolean cash;
    private final String cashierName;

    private InternalSlipData(Builder builder) {
        this.currencyAmount = builder.currencyAmount;
        this.transactionType = builder.transactionType;
        this.transactionSlipData = builder.transactionSlipData;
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

    public TransactionSlipData getTransactionSlipData() {
        return transactionSlipData;
    }

    public FiscalPrinterMerchantData getMerchantData() {
        return merchantData;
    }

    public boolean isNewCheck() {
        return newCheck;
    }

    public boolean isCash() {
        return cash;
    }

    public String getCashierName() {
        return cashierName;
    }

    public static class Builder {
        private CurrencyAmount currencyAmount;
        private TransactionType transactionType;
        private TransactionSlipData transactionSlipData;
        private FiscalPrinterMerchantData merchantData;
        private boolean newCheck;
        private boolean cash;
        private String cashierName;

        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        public Builder cashierName(String cashierName) {
            this.cashierName = cashierName;
            return this;
        }

        public Builder transactionType(TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        /**
         * Stores the given TransactionSlipData reference; the slip object is built separately with
         * its own Builder first.
         */
        public Builder transactionData(TransactionSlipData transactionSlipData) {
            this.transactionSlipData = transactionSlipData;
            return this;
        }

        public Builder merchantData(FiscalPrinterMerchantData merchantData) {
            this.merchantData = merchantData;
            return this;
        }

        /**
         * Calling it again replaces the earlier value; only the last value reaches build().
         */
        public Builder newCheck(boolean newCheck) {
            this.newCheck = newCheck;
            return this;
        }

        public Builder cash(boolean cash) {
            this.cash = cash;
            return this;
        }

        /**
         * Copies the current builder values into a new object; changes made to the builder later
         * do not reach objects already built.
         */
        public InternalSlipData build() {
            return new InternalSlipData(this);
        }
    }
}
