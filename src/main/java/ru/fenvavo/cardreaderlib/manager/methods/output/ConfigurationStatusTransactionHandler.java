/*
 * Adds success and message-carrying exception callbacks to the base status handler.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

public interface ConfigurationStatusTransactionHandler extends BaseStatusTransactionHandler {

    void success();

    void exception(String msg);
}
