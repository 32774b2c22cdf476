/*
 * Mutable bundle of country code, currency code, transaction type and contact reader type. Each
 * starts from a default, so a fresh instance is usable without calling any setter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderTypeContactConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ApplicationIdComponentsConv {
    /**
     * Country and currency codes start as the same string but change independently through their
     * setters. Neither setter rejects null.
     */
    private String countryCode = "643";
    private String currrencyCode = "643";
    /**
     * Until these are set, a fresh instance describes a CONTACT reader and a PAYMENT transaction.
     */
    private TransactionTypeConv transactionType = TransactionTypeConv.PAYMENT;
    private ReaderTypeContactConv readerTypeContact = ReaderTypeContactConv.CONTACT;

    public String getCurrrencyCode() {
        return currrencyCode;
    }

    public void setCurrrencyCode(String currrencyCode) {
        this.currrencyCode = currrencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    public ReaderTypeContactConv getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContactConv readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }
}
