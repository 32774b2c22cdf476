package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * Common parameters written with an AID list: country and currency codes (643 by default), the
 * transaction type the limits are chosen for, and the interface (contact or contactless).
 */
public class ApplicationIdComponents {

    private String countryCode = "643";
    private String currencyCode = "643";
    private TransactionType transactionType = TransactionType.INCOMING;
    private ReaderTypeContact readerTypeContact = ReaderTypeContact.CONTACT;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public ReaderTypeContact getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContact readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }
}
