/*
 * PaymentSystem marks a per-card-type statistic, and Full marks the overall one built by
 * ReconciliationStatisticHelper.
 */
package ru.fenvavo.aisinoprinterlib.reconciliation;

public enum ReconciliationStatisticType {
    PaymentSystem, Full
}
