/*
 * Reader-information callback: success with ReaderInfoConv, an ErrorEnumInterfaceConv error, or
 * unsupported.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public interface ReaderInfoStatusTransactionHandlerConv {
    void success(ReaderInfoConv data);
    void error(ErrorEnumInterfaceConv errorInformation);
    void unsupportedMethod();
}
