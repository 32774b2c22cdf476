package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * Callback for a single reader error value.
 */
public interface ErrorCallbackConv {
    void onError(AllReaderErrorConv error);
}
