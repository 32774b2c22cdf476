/*
 * Outcome callback for configuration writes; a failure arrives either as a reader error enum or as
 * a plain exception message.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

public interface ConfigurationStatusTransactionHandlerConv {
    void success();
    void onError(AllReaderErrorConv error);
    void exception(String errorMessage);
    void unsupportedMethod();
}
