/*
 * Holds the mutable state of one card operation: amount, operation type, the readers used for
 * reading and for removal, chip-lock flag, fallback count, read status, masked PAN and contactless
 * parameters. Callers write and read it through plain accessors, and cleanData resets part of it
 * before the next operation.
 */
package ru.fenvavo.asinalib.data;

import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.asinalib.helper.contactless.data.ContactlessData;

public class ProcessDataHolder {
    //Сумма платежа
    private long amount;
    //тип операции
    private TransactionType transactionType;
    //ридер, выбранный для взаимодействия с картой
    private CardInteractionType cardInteractionType;
    //ридер, через который вытащили карту из терминала
    private CardInteractionType removeCardInteractionType;
    //защищена ли чиповая карта (ввод лишний раз pin)
    private boolean isChipLocked;
    //количество невалидных считываний
    private int fallbackCounter;
    //флаг результата считывания карты
    private ReadCardStatus readCardStatus;
    // маскированный пан карты
    private String maskedPan;
    // параметры бесконтактной карты
    private ContactlessData contactlessData;

    /**
     * Null until a masked PAN is set; cleanData does not clear it.
     */
    public String getMaskedPan() { return maskedPan; }

    public void setMaskedPan(String maskedPan) { this.maskedPan = maskedPan; }

    public boolean isChipLocked() {
        return isChipLocked;
    }

    public void setChipLocked(boolean chipLocked) {
        isChipLocked = chipLocked;
    }

    public int getFallbackCounter() {
        return fallbackCounter;
    }

    /**
     * Stores any int as given with no range check; only cleanData puts it back to zero.
     */
    public void setFallbackCounter(int fallbackCounter) {
        this.fallbackCounter = fallbackCounter;
    }

    /**
     * Null on a new instance until set, because the field has no initializer; after cleanData it
     * is ReadCard.
     */
    public ReadCardStatus getReadCardStatus() {
        return readCardStatus;
    }

    public void setReadCardStatus(ReadCardStatus readCardStatus) {
        this.readCardStatus = readCardStatus;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public void setCardInteractionType(CardInteractionType cardInteractionType) {
        this.cardInteractionType = cardInteractionType;
    }

    public CardInteractionType getRemoveCardInteractionType() {
        return removeCardInteractionType;
    }

    public void setRemoveCardInteractionType(CardInteractionType removeCardInteractionType) {
        this.removeCardInteractionType = removeCardInteractionType;
    }

    public void setContactlessData(ContactlessData contactlessData) {
        this.contactlessData = contactlessData;
    }

    public ContactlessData getContactlessData() {
        return contactlessData;
    }

    /**
     * Resets type, both readers, chip lock and fallback count. Read status becomes ReadCard, not
     * null. Amount, masked PAN and contactless data are left as they were, so they keep the last
     * operation's values until set again.
     */
    public void cleanData() {
        transactionType = null;
        cardInteractionType = null;
        removeCardInteractionType = null;
        isChipLocked = false;
        fallbackCounter = 0;
        readCardStatus = ReadCardStatus.ReadCard;
    }
}
