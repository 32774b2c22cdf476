/*
 * Callback for the result of a printing-check request; it also inherits the repeat hooks of
 * RepeatInternalHandler.
 */
package ru.fenvavo.mpos.service.hardware.network.handling;

import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;

public interface PrintingCheckInternalHandler extends RepeatInternalHandler {
    void onResult(PrintingCheckOutputData outputData);
}
