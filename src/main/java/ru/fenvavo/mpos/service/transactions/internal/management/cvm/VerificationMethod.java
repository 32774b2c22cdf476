/*
 * UNDEFINED lets a result record that no method was chosen.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

/**
 * How the cardholder is verified: by PIN, by signature, or not decided.
 */
public enum VerificationMethod {
    PIN,
    SIGN,
    UNDEFINED
}
