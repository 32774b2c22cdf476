/*
 * Having three states means an unknown bypass rule is recorded as UNDEFINED rather than forced
 * into either answer.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

/**
 * Whether the cardholder may skip PIN entry (PIN bypass).
 */
public enum PinByPass {
    ALLOWED,
    BANNED,
    UNDEFINED
}
