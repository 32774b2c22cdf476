/*
 * Carries the input for a fiscal receipt operation: products and payments, a cash flag, a
 * transaction type, optional buyer contacts and optional stub text. The nested Builder takes the
 * product data, cash flag and transaction type in its constructor and the optional parts through
 * chained setters. build() passes the builder itself to the private constructor, which copies
 * every field.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

import ru.fenvavo.aisinoprinterlib.dto.data.ProductsAndTransactionData;
import ru.fenvavo.aisinoprinterlib.enums.TransactionType;

/**
 * Fiscal data
 */
public class PrinterFiscalData extends PrinterOperationData {

    /**
     * Contains product data and data on payments
     */
    private final ProductsAndTransactionData productsAndTransactionData;

    /**
     * true, if fiscal printing must contain cash operation mark
     */
    private final boolean cash;

    /**
     * Buyer's e-mail for OFD
     */
    private final String email;

    /**
     * Buyer's phone number for OFD
     */
    private final String phone;

    /**
     * Type of transaction
     */
    private final TransactionType transactionType;

    /**
     * Text, that will be printed before the stub
     */
    private final StubData stubData;

    /**
     * Reads the builder's fields directly, so email, phone and stubData arrive as null when their
     * setters were never called.
     */
    private PrinterFiscalData(Builder builder) {
        this.productsAndTransactionData = builder.productsAndTransactionData;
        this.cash = builder.cash;
        this.email = builder.email;
        this.phone = builder.phone;
        this.transactionType = builder.transactionType;
        this.stubData = builder.stubData;
    }

    public ProductsAndTransactionData getProductsAndTransactionData() {
        return productsAndTransactionData;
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

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public StubData getStubData() {
        return stubData;
    }

    @Override
    public String toString() {
        // email and phone are printed inside single quotes, so a missing contact shows as 'null'
        // rather than as an empty value.
        return "PrinterFiscalData{" +
                "productsAndTransactionData=" + productsAndTransactionData +
                ", transactionType=" + transactionType +
                ", cash=" + cash +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", stubData=" + stubData +
                '}';
    }

    /**
     * productsAndTransactionData and cash are final and come only through the constructor, so a
     * builder cannot exist without them. transactionType is also set there and has no setter.
     */
    public static class Builder {

        private final ProductsAndTransactionData productsAndTransactionData;

        private final boolean cash;

        private TransactionType transactionType;

        private String email;

        private String phone;

        private StubData stubData;



        public Builder(ProductsAndTransactionData productsAndTransactionData, boolean cash, TransactionType transactionType) {
            this.productsAndTransactionData = productsAndTransactionData;
            this.cash = cash;
            this.transactionType = transactionType;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder stubData(StubData stubData) {
            this.stubData = stubData;
            return this;
        }

        /**
         * Each call makes a new object, so one builder can produce several payloads that differ
         * only in the optional fields changed between calls.
         */
        public PrinterFiscalData build() {
            return new PrinterFiscalData(this);
        }
    }
}
