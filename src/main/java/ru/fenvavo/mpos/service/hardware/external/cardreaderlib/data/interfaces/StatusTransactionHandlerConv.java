/*
 * Result callback for operations with no payload. Errors arrive as AllReaderErrorConv directly,
 * not as ErrorEnumInterfaceConv.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

public interface StatusTransactionHandlerConv {
    void success();
    void error(AllReaderErrorConv errorInformation);
    void unsupportedMethod();
}
