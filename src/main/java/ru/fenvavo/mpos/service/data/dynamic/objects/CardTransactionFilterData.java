/*
 * Holds a card number, expiry date and owner as filter values, put together through the nested
 * Builder. build passes the builder to the constructor, which copies the three strings once, so
 * later builder changes do not affect an object already built.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class CardTransactionFilterData {
    private String cardNumber;
    private String expDate;
    private String owner;

    /**
     * Being public, the constructor also accepts a Builder passed in directly; no value is
     * checked, and any value left unset stays null.
     */
    public CardTransactionFilterData(Builder builder) {
        this.cardNumber = builder.getCardNumber();
        this.expDate = builder.getExpDate();
        this.owner = builder.getOwner();
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getOwner() {
        return owner;
    }

    public static class Builder {
        private String cardNumber;
        private String expDate;
        private String owner;

        /**
         * These getters let the outer constructor read the builder's values.
         */
        public String getCardNumber() {
            return cardNumber;
        }

        public Builder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public String getExpDate() {
            return expDate;
        }

        public Builder setExpDate(String expDate) {
            this.expDate = expDate;
            return this;
        }

        public String getOwner() {
            return owner;
        }

        public Builder setOwner(String owner) {
            this.owner = owner;
            return this;
        }

        public CardTransactionFilterData build() {
            return new CardTransactionFilterData(this);
        }
    }
}
