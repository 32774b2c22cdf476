/*
 * Carries what a fiscal transaction needs: the products and transaction data, the card-reader
 * transaction type, a cash flag, email and phone, a currency string, printer information-check
 * data and stub print data in ExternalStubData. The nested Builder collects these values in any
 * order, and build passes it to the private constructor, which copies all eight into the instance.
 * Nothing is checked or defaulted, so unset references come back null from the getters and an
 * unset cash flag comes back false.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

/**
 * Атрибуты транзакции
 */
public class ExternalFiscalData extends ExternalData {
    /**
     * The same ProductsAndTransactionData object the caller gave the builder; it is not copied
     * here, so changes made to it elsewhere show through getProductsAndTransactionData.
     */
    private final ProductsAndTransactionData productsAndTransactionData;
    private final TransactionTypeConv transactionTypeConv;
    private final boolean cash;
    private final String email;
    private final String phone;
    /**
     * ExternalStubData is also held by the correction, repeat and reports data classes, which keep
     * it under the name stubData.
     */
    private final ExternalStubData externalStubData;
    private String currency;
    private final PrinterInformationCheck informationCheckData;

    private ExternalFiscalData(Builder builder) {
        productsAndTransactionData = builder.productsAndTransactionData;
        transactionTypeConv = builder.transactionTypeConv;
        cash = builder.cash;
        email = builder.email;
        phone = builder.phone;
        externalStubData = builder.externalStubData;
        currency = builder.currency;
        informationCheckData = builder.informationCheckData;
    }

    public ProductsAndTransactionData getProductsAndTransactionData() {
        return productsAndTransactionData;
    }

    public TransactionTypeConv getTransactionTypeConv() {
        return transactionTypeConv;
    }

    public boolean isCash() {
        return cash;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public ExternalStubData getExternalStubData() {
        return externalStubData;
    }

    public String getCurrency() {
        return currency;
    }

    public PrinterInformationCheck getInformationCheckData() {
        return informationCheckData;
    }

    public static class Builder {

        private ProductsAndTransactionData productsAndTransactionData;
        private TransactionTypeConv transactionTypeConv;
        private boolean cash;
        private String email;
        private String phone;
        private ExternalStubData externalStubData;
        private String currency;
        private PrinterInformationCheck informationCheckData;

        public Builder productsAndTransactionData(
                ProductsAndTransactionData productsAndTransactionData
        ) {
            this.productsAndTransactionData = productsAndTransactionData;
            return this;
        }

        public Builder transactionTypeConv(TransactionTypeConv transactionTypeConv) {
            this.transactionTypeConv = transactionTypeConv;
            return this;
        }

        public Builder cash(boolean cash) {
            this.cash = cash;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder externalStubData(ExternalStubData externalStubData) {
            this.externalStubData = externalStubData;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder informationCheckData(PrinterInformationCheck informationCheckData) {
            this.informationCheckData = informationCheckData;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several objects that share the same referenced members.
         */
        public ExternalFiscalData build() {
            return new ExternalFiscalData(this);
        }
    }
}
