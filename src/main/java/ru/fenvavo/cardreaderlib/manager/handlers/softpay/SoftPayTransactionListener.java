package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

/**
 * Reports a transaction's outcome through five argument-free callbacks, one per outcome, with no
 * result data.
 */
public interface SoftPayTransactionListener {
    void onTransactionSuccessful();

    void onTransactionCancelled();

    void onTransactionDeclined();

    void onOnlineReferral();

    void onApplicationEnded();
}
