/*
 * Immutable set of values for printing one fiscal transaction: the TransactionType, card method,
 * cash flag, signature string and new-check flag. It is created only through the Builder, whose
 * build() copies its values.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

/**
 * Класс, содержащий данные фискальной транзакции для печати
 */
public class FiscalTransactionData {

    private final TransactionType transactionType;

    /**
     * Stays null when the builder's cardMethod() is never called, for example for a transaction
     * built with cash(true) only.
     */
    private final CardTransTypeConv cardMethod;

    private final boolean cash;

    private final String signature;

    private final boolean newCheck;

    /**
     * Copies the builder fields. Unset references (transactionType, cardMethod, signature) remain
     * null, and both flags default to false.
     */
    private FiscalTransactionData(Builder builder) {
        this.transactionType = builder.transactionType;
        this.cardMethod = builder.cardMethod;
        this.cash = builder.cash;
        this.signature = builder.signature;
        this.newCheck = builder.newCheck;
    }

    public boolean isCash() {
        return cash;
    }

    public CardTransTypeConv getCardMethod() {
        return cardMethod;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isNewCheck() {
        return newCheck;
    }

    public static class Builder {

        private CardTransTypeConv cardMethod;

        private TransactionType transactionType;

        private String signature;

        private boolean cash;

        private boolean newCheck;

        public Builder signature(final String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * The transaction type is set here, under the name fiscalPrinterOperationType, not through
         * a method named after the field.
         */
        public Builder fiscalPrinterOperationType(final TransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder cardMethod(final CardTransTypeConv cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder cash(final boolean cash) {
            this.cash = cash;
            return this;
        }

        public Builder newCheck(final boolean newCheck) {
            this.newCheck = newCheck;
            return this;
        }

        /**
         * No field is required, so build() on a fresh builder returns an object with all
         * references null and both flags false.
         */
        public FiscalTransactionData build() {
            return new FiscalTransactionData(this);
        }
    }
}
