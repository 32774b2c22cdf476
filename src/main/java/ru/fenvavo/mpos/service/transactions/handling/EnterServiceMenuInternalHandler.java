/*
 * Single callback with no arguments, so it carries no result and no error.
 */
package ru.fenvavo.mpos.service.transactions.handling;

/**
 * Told when the work in the card reader's service menu has ended.
 */
public interface EnterServiceMenuInternalHandler {

    void onWorkWithServiceMenuCompleted();
}
