/*
 * Extends the base status handler with a terminal ID result callback and a separate error callback
 * that takes no arguments.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;

public interface GetMerchantIdGroupHandler extends BaseStatusTransactionHandler {

    void onCompleteResultTerminalId(TerminalIdResultDataConv terminalIdResultDataConv);

    void onErrorResultTerminalId();
}
