package ru.fenvavo.cardreaderlib.manager.callbacks;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;

/**
 * Callback for errors
 */
public interface ErrorCallback {
    /**
     * Callback for errors
     * @param errorCode error code
     */
    void onError(ErrorEnumInterface errorCode);
}
