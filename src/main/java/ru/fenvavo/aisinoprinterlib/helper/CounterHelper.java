/*
 * Contract for reading, incrementing and resetting a receipt-number counter.
 */
package ru.fenvavo.aisinoprinterlib.helper;

public interface CounterHelper {

    int getReceiptNumber();

    int increaseReceiptNumber();

    void resetReceiptNumber();
}
