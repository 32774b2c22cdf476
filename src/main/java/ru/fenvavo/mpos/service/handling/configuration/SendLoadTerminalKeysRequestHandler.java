/*
 * Specializes RepeatHandler so that its result is a SendLoadTerminalRequestKeysResult; the
 * interface adds no members of its own.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoadTerminalRequestKeysResult;

public interface SendLoadTerminalKeysRequestHandler extends RepeatHandler<SendLoadTerminalRequestKeysResult> {
}
