/*
 * Mutable holder of three card strings: the constructor sets all three, a setter replaces any one,
 * and toString joins them with labels.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * The card fields read from a card: number, expiry date and holder name.
 */
public class SimpleCardTransactionData {

    private String cardNumber;
    private String cardExpiryDate;
    private String cardHolderName;

    public SimpleCardTransactionData(String cardNumber, String cardExpiryDate, String cardHolderName) {
        this.cardNumber = cardNumber;
        this.cardExpiryDate = cardExpiryDate;
        this.cardHolderName = cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * No checks are made, so null or empty values are stored as given.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    /**
     * Fields are printed in full as held, and a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "cardNumber: " + cardNumber
                + " cardExpiryDate: " + cardExpiryDate
                + " cardHolderName: " + cardHolderName;
    }
}
