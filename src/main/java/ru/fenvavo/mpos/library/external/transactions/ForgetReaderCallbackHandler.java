/*
 * A single completion callback with no arguments and no result type.
 */
package ru.fenvavo.mpos.library.external.transactions;

public interface ForgetReaderCallbackHandler {

    void onComplete();
}
