package ru.fenvavo.cardreaderlib.manager.handlers.roam;

import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;

/**
 * Callback for transaction status
 */
public interface RoamStatusRoamCallbackHandler {
    /**
     * To be invoked when transaction complete successfully
     * @param info information about transaction
     */
    void success(Object info);

    /**
     * To be invoked when error occurred during transaction
     * @param errorCode error code
     * @param info information about error
     * @param commandThatCausedTheError command that caused the error
     */
    void error(ErrorCode errorCode, Object info, Command commandThatCausedTheError);
}
