/*
 * Three constants that select how much of a reversal is carried out, from the full path down to a
 * request the terminal sends on its own.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * How a current operation is reverted:
 * FULL - the reversal request is sent and the card reader (if it supports it) reverts too,
 * REQUEST - only the reversal request is sent to the processing server,
 * AUTO_REQUEST - a reversal request sent by the terminal itself after a failed operation
 * (signed with the auto-reversal MAC).
 */
public enum RevertMode {
    FULL,
    REQUEST,
    AUTO_REQUEST
}
