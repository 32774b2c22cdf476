/*
 * Base of the card data types. The fields are protected so subclass parsers can assign them
 * directly, and the public setters let other code overwrite any of them. The string fields start
 * as null until filled, while cardFormat starts as DEFAULT rather than null. It is Serializable so
 * a read card can be passed around as one object.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.io.Serializable;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;

/**
 * The card fields every reading gives: number, last four digits, holder, expiry date and the
 * payment system. Subclasses fill them from their reader's raw output.
 */
public class CommonCardData implements Serializable {

    protected String cardNumber = null;
    protected String last4DigitsCardNumber = null;
    protected String cardHolder = null;
    protected String cardExpireDate = null;
    /**
     * It has no getter or setter here, so only subclasses or code in the same package can set or
     * read it.
     */
    protected CardFormatType cardFormat = CardFormatType.DEFAULT;

    /**
     * Does nothing here; each reader-specific subclass parses its own object type.
     */
    public void createWithObject(Object obj) {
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
