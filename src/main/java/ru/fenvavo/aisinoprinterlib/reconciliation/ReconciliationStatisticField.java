/*
 * Reconciliation categories; Total receives the signed sums of the operations added to a
 * statistic.
 */
package ru.fenvavo.aisinoprinterlib.reconciliation;

public enum ReconciliationStatisticField {
    Incoming, IncomingRefund, Expense, ExpenseRefund, Reversal, SumWithDiscount, Discount, Paying,
    Commission, Total
}
