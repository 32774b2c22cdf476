/*
 * Per-transaction state shared between command threads. Every accessor synchronizes on the holder,
 * so each single read or write is atomic, though a sequence of calls is not. cleanData resets
 * every field to null, zero or empty for the next transaction.
 */
package ru.fenvavo.aisino_a90lib.data;

import java.util.EnumMap;
import java.util.Map;

import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * What the steps of one card transaction hand on to each other: the read request, how the card
 * was read, its clear number and, for a stripe card, the tags taken from its tracks.
 */
public class ProcessDataHolder {
    private TransactionType transactionType;
    private CardInteractionType cardInteractionType;
    /**
     * Stays 0 after cleanData until a request sets it.
     */
    private long amount;
    private String currencyCode;
    private ReadCardData readCardData;
    /**
     * Copied into read results by ReadCardCommand after the stripe or chip read.
     */
    private String clearPan;
    /**
     * ReadCardCommand checks its first digit after a stripe read to decide whether to ask for the
     * chip.
     */
    private String serviceCode;
    /**
     * An EnumMap keyed by BaseEmvTag, so iteration follows enum order and null keys are rejected.
     */
    private final Map<BaseEmvTag, String> magneticTags = new EnumMap<>(BaseEmvTag.class);

    /**
     * The tags map is emptied rather than replaced, so references already taken from
     * getMagneticTags stay valid and see it empty.
     */
    public synchronized void cleanData() {
        transactionType = null;
        cardInteractionType = null;
        amount = 0;
        currencyCode = null;
        readCardData = null;
        clearPan = null;
        serviceCode = null;
        magneticTags.clear();
    }

    public synchronized TransactionType getTransactionType() {
        return transactionType;
    }

    public synchronized void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public synchronized CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public synchronized void setCardInteractionType(CardInteractionType cardInteractionType) {
        this.cardInteractionType = cardInteractionType;
    }

    public synchronized long getAmount() {
        return amount;
    }

    public synchronized void setAmount(long amount) {
        this.amount = amount;
    }

    public synchronized String getCurrencyCode() {
        return currencyCode;
    }

    public synchronized void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public synchronized ReadCardData getReadCardData() {
        return readCardData;
    }

    public synchronized void setReadCardData(ReadCardData readCardData) {
        this.readCardData = readCardData;
    }

    public synchronized String getClearPan() {
        return clearPan;
    }

    public synchronized void setClearPan(String clearPan) {
        this.clearPan = clearPan;
    }

    public synchronized String getServiceCode() {
        return serviceCode;
    }

    public synchronized void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /** Tags of a stripe card, filled from its tracks. */
    public synchronized Map<BaseEmvTag, String> getMagneticTags() {
        // Returns the live map, not a copy. The lock covers only this call, so reads and changes
        // made through the map later happen outside the holder's lock.
        return magneticTags;
    }
}
