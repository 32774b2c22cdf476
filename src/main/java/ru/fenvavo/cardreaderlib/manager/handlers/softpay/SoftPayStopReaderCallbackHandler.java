package ru.fenvavo.cardreaderlib.manager.handlers.softpay;

import ru.fenvavo.softpaylibrary.data.ErrorData;

/**
 * Signals that the reader stopped, or passes ErrorData on failure.
 */
public interface SoftPayStopReaderCallbackHandler {
    void onStopped();

    void onError(ErrorData errorData);
}
