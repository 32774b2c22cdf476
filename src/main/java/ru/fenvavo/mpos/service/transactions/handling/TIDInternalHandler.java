/*
 * Transaction callbacks with one added completion event that carries terminal id result data.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;

public interface TIDInternalHandler extends TransactionInternalHandler {
    void onCompliteWithTID(TerminalIdResultConvData terminalIdResultConvData);
}
