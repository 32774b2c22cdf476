/*
 * Tells how money moves in an operation, with UNKNOWN for the unclassified case.
 */
package ru.fenvavo.mpos.service.transactions.data;

public enum TransactionMoneyInteractionType {
    UNKNOWN, CARD, CASH, ALIPAY, ECOM;
}
