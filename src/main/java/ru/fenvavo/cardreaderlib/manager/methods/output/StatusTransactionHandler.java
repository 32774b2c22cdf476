/*
 * Counterpart of the data-carrying handlers: success takes no argument, and the other callbacks
 * are inherited.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

/**
 * Status callbacks of a reader operation that returns no data: success, an unsupported operation
 * or a reader error.
 */
public interface StatusTransactionHandler extends BaseStatusTransactionHandler {

    void success();
}
