/*
 * Keeps the transaction, operational day and reversal counters in AtomicInteger fields, so each
 * single read, set or increment is atomic without a lock. All counters start at 0;
 * resetTransactionNumber restarts the transaction sequence, while clearData zeroes every counter.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holder of the counters data of current MOS application
 */
public class CountersDataHolder {
    private AtomicInteger transactionNumber;
    private AtomicInteger operationalDayNumber;
    private AtomicInteger lastSuccessfulTransactionNumber;
    private AtomicInteger transactionNumberForReversal;
    private AtomicInteger operationalDayNumberForReversal;

    public CountersDataHolder() {
        transactionNumber = new AtomicInteger();
        operationalDayNumber = new AtomicInteger();
        lastSuccessfulTransactionNumber = new AtomicInteger();
        transactionNumberForReversal = new AtomicInteger();
        operationalDayNumberForReversal = new AtomicInteger();
    }

    /**
     * Setters unbox the Integer, so passing null throws NullPointerException.
     */
    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber.set(transactionNumber);
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber.set(operationalDayNumber);
    }

    public void setLastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
        this.lastSuccessfulTransactionNumber.set(lastSuccessfulTransactionNumber);
    }

    /**
     * Adds one atomically, so two concurrent calls starting from 5 always end at 7.
     */
    public void increaseTransactionNumber() {
        this.transactionNumber.incrementAndGet();
    }

    /**
     * Starts a new sequence at 1 with no successful transaction recorded yet (0); the operational
     * day and reversal counters are left untouched.
     */
    public void resetTransactionNumber() {
        this.transactionNumber.set(1);
        this.lastSuccessfulTransactionNumber.set(0);
    }

    public void increaseOperationalDayNumber() {
        this.operationalDayNumber.incrementAndGet();
    }

    public Integer getTransactionNumber() {
        return transactionNumber.get();
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber.get();
    }

    public Integer getLastSuccessfulTransactionNumber() {
        return lastSuccessfulTransactionNumber.get();
    }

    public Integer getTransactionNumberForReversal() {
        return transactionNumberForReversal.get();
    }

    public void setTransactionNumberForReversal(Integer transactionNumberForReversal) {
        this.transactionNumberForReversal.set(transactionNumberForReversal);
    }

    public Integer getOperationalDayNumberForReversal() {
        return operationalDayNumberForReversal.get();
    }

    public void setOperationalDayNumberForReversal(Integer operationalDayNumberForReversal) {
        this.operationalDayNumberForReversal.set(operationalDayNumberForReversal);
    }

    /**
     * Zeroes all five counters, unlike resetTransactionNumber, which puts the transaction number
     * at 1; package-private, and DynamicDataHolder.clearData calls it.
     */
    void clearData() {
        transactionNumber.set(0);
        operationalDayNumber.set(0);
        transactionNumberForReversal.set(0);
        operationalDayNumberForReversal.set(0);
        lastSuccessfulTransactionNumber.set(0);
    }
}
