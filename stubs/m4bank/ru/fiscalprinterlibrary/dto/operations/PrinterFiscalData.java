/*
 * Stand-in for the ATOL fiscal printer library (m4bank.ru.fiscalprinterlibrary): data class of its
 * API. Only the members the app uses; FiscalPrinterController does the printing.
 */
package m4bank.ru.fiscalprinterlibrary.dto.operations;

import m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData;
import m4bank.ru.fiscalprinterlibrary.enums.TransactionType;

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

    /**
     * Copies builder state. Fields from the builder's constructor are always assigned there, while
     * email and phone stay null unless set.
     */
    private PrinterFiscalData(Builder builder) {
        this.productsAndTransactionData = builder.productsAndTransactionData;
        this.cash = builder.cash;
        this.email = builder.email;
        this.phone = builder.phone;
        this.transactionType = builder.transactionType;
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


    @Override
    public String toString() {
        return "PrinterFiscalData{" +
                "productsAndTransactionData=" + productsAndTransactionData +
                ", transactionType=" + transactionType +
                ", cash=" + cash +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }

    /**
     * Products data, the cash flag and the transaction type are fixed at construction and have no
     * setters. transactionType is not final but is never reassigned.
     */
    public static class Builder {

        private final ProductsAndTransactionData productsAndTransactionData;

        private final boolean cash;

        private TransactionType transactionType;

        private String email;

        private String phone;




        /**
         * None of the arguments is null-checked.
         */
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


        /**
         * The builder may be reused; later calls to email or phone affect only objects
         * built after them.
         */
        public PrinterFiscalData build() {
            return new PrinterFiscalData(this);
        }
    }
}
