/*
 * Plain holder of four card strings, all null until they are set. The fields are protected so that
 * subclasses can fill them directly inside createWithObject. The base createWithObject leaves them
 * untouched.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Service-side copy of the card fields every reading gives: number, last four digits, holder and
 * expiry date. Subclasses fill the rest from their own source in createWithObject.
 */
public class CommonCardDataConv {

    /**
     * The setters neither validate nor trim; any string, including null, is stored as given.
     */
    protected String cardNumber = null;
    /**
     * Kept separately from cardNumber and never derived from it. Setting cardNumber does not
     * update these four digits, so the two can disagree.
     */
    protected String last4DigitsCardNumber = null;
    protected String cardHolder = null;
    protected String cardExpireDate = null;

    /**
     * Does nothing here; subclasses parse their own object type.
     */
    public void createWithObject(Object object) {
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getLast4DigitsCardNumber() {
        return last4DigitsCardNumber;
    }

    public void setLast4DigitsCardNumber(String last4DigitsCardNumber) {
        this.last4DigitsCardNumber = last4DigitsCardNumber;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardExpireDate() {
        return cardExpireDate;
    }

    public void setCardExpireDate(String cardExpireDate) {
        this.cardExpireDate = cardExpireDate;
    }
}
