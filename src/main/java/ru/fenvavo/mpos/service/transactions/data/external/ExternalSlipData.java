/*
 * Describes a slip (справка) to print: the amount, the card-reader transaction type, slip
 * transaction details, merchant details, a new-check flag, a cash flag and the cashier's name.
 * Values move from the Builder into final fields through the private constructor in one step;
 * nothing is computed or validated, so the two flags default to false and every reference defaults
 * to null when unset. The transaction type uses the card-reader enum TransactionTypeConv, the same
 * one ExternalFiscalData uses, not the printer TransactionType held by ExternalStubData.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterMerchantData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionSlipData;

/**
 * Класс данных транзакции, (Справка)
 */

public class ExternalSlipData extends ExternalData {
    /**
     * Unlike ExternalFiscalData, which keeps the currency as a bare String, the slip takes the
     * amount and the currency together in one CurrencyAmount.
     */
    private final CurrencyAmount currencyAmount;
    /**
     * Тип транзакции
     */
    private final TransactionTypeConv transactionType;
    /**
     * Данные транзакции для вывода в чеке.
     */
    private final TransactionSlipData transactionData;
    /**
     * Данные о продавце для вывода в чеке.
     */
    private final FiscalPrinterMerchantData merchantData;

    /**
     * Flag read through isNewCheck; it is false unless the builder sets it, and this class does
     * not act on it.
     */
    private final boolean newCheck;
    private final boolean cash;
    /**
     * The cashier name is passed through as given and is null when never set.
     */
    private final String cashierName;

    private ExternalSlipData(Builder builder) {
        currencyAmount = builder.currencyAmount;
        transactionType = builder.transactionType;
        transactionData = builder.transactionData;
        merchantData = builder.merchantData;
        newCheck = builder.newCheck;
        cash = builder.cash;
        cashierName = builder.cashierName;

    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public TransactionSlipData getTransactionData() {
        return transactionData;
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
        private TransactionTypeConv transactionType;
        private TransactionSlipData transactionData;
        private FiscalPrinterMerchantData merchantData;

        /**
         * Primitive flags default to false, so a builder that skips newCheck or cash yields false
         * for them.
         */
        private boolean newCheck;
        private boolean cash;
        private String cashierName;

        public Builder currencyAmount(CurrencyAmount currencyAmount) {
            this.currencyAmount = currencyAmount;
            return this;
        }

        public Builder transactionType(TransactionTypeConv transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder transactionData(TransactionSlipData transactionData) {
            this.transactionData = transactionData;
            return this;
        }

        public Builder merchantData(FiscalPrinterMerchantData merchantData) {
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

        public ExternalSlipData build() {
            return new ExternalSlipData(this);
        }
    }
}
