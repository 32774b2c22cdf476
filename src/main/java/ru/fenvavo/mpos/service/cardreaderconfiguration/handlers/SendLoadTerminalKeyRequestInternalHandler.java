/*
 * Callback contract for a terminal key load. It extends RepeatInternalHandler with one method that
 * receives the load result.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.handlers;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;

public interface SendLoadTerminalKeyRequestInternalHandler extends RepeatInternalHandler {

    void onResult(LoadTerminalKeysRequestOutputData successfulResult);

}
