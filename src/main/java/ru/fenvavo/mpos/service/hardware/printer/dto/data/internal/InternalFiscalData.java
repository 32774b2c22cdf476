/*
 * Holds the inputs for a fiscal receipt: product and transaction data, the cash flag, the
 * operation type, contact email and phone, stub data and a repeat count. The Builder takes the
 * repeat count in its constructor and the rest through chained setters; build() copies them into
 * final fields read through getters. Nothing is validated, so unset object fields come back null
 * and cash comes back false.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

public class InternalFiscalData extends InternalData {
    private final ProductsAndTransactionData productsAndTransactionData;
    private final boolean cash;
    private final String email;
    /**
     * Read through getPrinterTransactionType and set through Builder.printerOperationType, so the
     * field, getter and setter names differ.
     */
    private final TransactionType printerOperationType;
    /**
     * Set only in the Builder constructor, so it cannot be left out or changed after the builder
     * exists.
     */
    private final int repeatsNumber;
    private final String phone;
    private final InternalStubData stubData;

    private InternalFiscalData(Builder builder) {
        this.productsAndTransactionData = builder.productsAndTransactionData;
        this.cash = builder.cash;
        this.email = builder.email;
        this.printerOperationType = builder.printerOperationType;
        this.repeatsNumber = builder.repeatsNumber;
        this.phone = builder.phone;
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

    /**
     * Returns printerOperationType; for example INCOMING carries code 1 from
     * TransactionType.getCodeType.
     */
    public TransactionType getPrinterTransactionType() {
        return printerOperationType;
    }

    public int getRepeatsNumber() {
        return repeatsNumber;
    }

    public String getPhone() {
        return phone;
    }

    public InternalStubData getStubData() {
        return stubData;
    }

    public static class Builder {
        private final int repeatsNumber;
        private ProductsAndTransactionData productsAndTransactionData;
        private boolean cash;
        private String email;
        private TransactionType printerOperationType;
        private String phone;
        private InternalStubData stubData;

        /**
         * The repeat count is required up front; the other fields are optional and may be set in
         * any order before build().
         */
        public Builder(int repeatsNumber) {
            this.repeatsNumber = repeatsNumber;
        }

        public Builder productsAndTransactionData(ProductsAndTransactionData productsAndTransactionData) {
            this.productsAndTransactionData = productsAndTransactionData;
            return this;
        }

        public Builder printerOperationType(TransactionType printerOperationType) {
            this.printerOperationType = printerOperationType;
            return this;
        }

        /**
         * Defaults to false when never called.
         */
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

        public Builder stubData(InternalStubData stubData) {
            this.stubData = stubData;
            return this;
        }

        public InternalFiscalData build() {
            return new InternalFiscalData(this);
        }
    }
}
