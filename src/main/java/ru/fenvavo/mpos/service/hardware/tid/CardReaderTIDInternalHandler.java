package ru.fenvavo.mpos.service.hardware.tid;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

/**
 * Worker-callback of card reader's task(s).
 */
public interface CardReaderTIDInternalHandler {

    /**
     * Notify about successful call-back completion.
     *
     * @param tidData data received from CR while GetTID task
     */
    void completeWithTID(TerminalIdResultConvData tidData);

    /**
     * Notify about errors, exceptions.
     *
     * @param error occurred while CR operating
     */
    void onError(ErrorEnumInterfaceConv error);

}
