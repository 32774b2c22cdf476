/*
 * Pairs a transaction number with its operational day number in an immutable holder; both are
 * final Integers set once by the constructor and may be null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class TransactionNumber {

    private final Integer transactionNumber;

    private final Integer operDayNumber;

    public TransactionNumber(Integer transactionNumber, Integer operDayNumber) {
        this.transactionNumber = transactionNumber;
        this.operDayNumber = operDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperDayNumber() {
        return operDayNumber;
    }
}
