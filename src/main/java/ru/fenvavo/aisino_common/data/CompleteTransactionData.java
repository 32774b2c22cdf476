package ru.fenvavo.aisino_common.data;

/**
 * Data that completes a transaction on the card after the host answered.
 */
public interface CompleteTransactionData {
}
