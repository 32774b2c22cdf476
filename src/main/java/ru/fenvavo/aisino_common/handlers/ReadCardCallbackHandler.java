/*
 * Adds the read-card result to the card status callbacks; the controller casts to this type, so
 * readCard requires it.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.ReadCardResultData;

public interface ReadCardCallbackHandler extends CardStatusCallbackHandler {
    void onReadCardSuccess(ReadCardResultData resultData);
}
