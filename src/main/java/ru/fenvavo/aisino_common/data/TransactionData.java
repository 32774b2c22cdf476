package ru.fenvavo.aisino_common.data;

/**
 * Data of the payment step that starts after a card was read.
 */
public interface TransactionData {
}
