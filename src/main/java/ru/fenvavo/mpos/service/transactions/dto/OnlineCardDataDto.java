/*
 * Mutable bean filled through setters. Every field starts unset (null, or false for the finish
 * flag), and each getter returns exactly what was stored, with no checks or conversion. The masked
 * and clear card numbers are independent fields, and nothing here derives one from the other.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.transactions.data.MifareData;

/**
 * Card data shown to the user while a card transaction goes online: amount and currency, the
 * masked (and clear) card number, expiry date, holder, payment system, the way the card was read,
 * and for a MIFARE card its data and the flag that the operation ends here.
 */
public class OnlineCardDataDto {

    /**
     * Boxed Long, so an unset amount reads as null rather than zero, and callers that unbox it
     * must handle that.
     */
    private Long transactionAmount;
    private Currency transactionCurrency;
    private String cardPaymentSystemType;
    private String maskedCardNumber;
    /**
     * Kept beside the masked number with no link between them, so each must be set on its own.
     */
    private String clearPan;
    private String cardExpiryDate;
    private String cardHolderName;
    /**
     * Kept as a plain String, unlike the enum that TransactionStatusDto uses for the card entry
     * type.
     */
    private String cardTransType;
    /**
     * Stays null until setMifareData is called, and nothing in this class ties it to
     * cardTransType.
     */
    private MifareData mifareData;
    /**
     * Primitive boolean, so it is false whenever the setter is never called.
     */
    private boolean needFinishOperation;

    public Long getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(Currency transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public String getCardPaymentSystemType() {
        return cardPaymentSystemType;
    }

    public void setCardPaymentSystemType(String cardPaymentSystemType) {
        this.cardPaymentSystemType = cardPaymentSystemType;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public void setMaskedCardNumber(String maskedCardNumber) {
        this.maskedCardNumber = maskedCardNumber;
    }

    public String getClearPan() {
        return clearPan;
    }

    public void setClearPan(String clearPan) {
        this.clearPan = clearPan;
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

    public String getCardTransType() {
        return cardTransType;
    }

    public void setCardTransType(String cardTransType) {
        this.cardTransType = cardTransType;
    }

    public MifareData getMifareData() {
        return mifareData;
    }

    public void setMifareData(MifareData mifareData) {
        this.mifareData = mifareData;
    }

    public boolean isNeedFinishOperation() {
        return needFinishOperation;
    }

    public void setNeedFinishOperation(boolean needFinishOperation) {
        this.needFinishOperation = needFinishOperation;
    }
}
