/*
 * Names the two stages a reversal passes through, in order: FIRST, then SECOND.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * Stage of a two-stage reversal of the last operation: FIRST before the reader reverted the
 * operation, SECOND once the reader has done it and only the request to the server is left.
 */
public enum ReversalStep {
    FIRST,
    SECOND
}
