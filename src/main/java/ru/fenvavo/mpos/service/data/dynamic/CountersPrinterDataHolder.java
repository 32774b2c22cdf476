/*
 * Keeps the printer-side transaction number, operational day number and mobile terminal id in
 * AtomicInteger fields, each starting at 0 and updated atomically without locks.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holder of the counters data for current MOS application that uses printer
 */
public class CountersPrinterDataHolder {
    private AtomicInteger transactionNumber;
    private AtomicInteger operationalDayNumber;
    private AtomicInteger mobileTerminalId;

    public CountersPrinterDataHolder() {
        transactionNumber = new AtomicInteger();
        operationalDayNumber = new AtomicInteger();
        mobileTerminalId = new AtomicInteger();
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId.get();
    }

    /**
     * Unboxes the Integer, so null throws NullPointerException; the same holds for the other
     * setters.
     */
    public void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId.set(mobileTerminalId);
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber.set(transactionNumber);
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber.set(operationalDayNumber);
    }

    public Integer getTransactionNumber() {
        return transactionNumber.get();
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber.get();
    }

    /**
     * Zeroes only the transaction and operational day numbers; the mobile terminal id keeps its
     * value.
     */
    void clearData() {
        transactionNumber.set(0);
        operationalDayNumber.set(0);
    }
}
