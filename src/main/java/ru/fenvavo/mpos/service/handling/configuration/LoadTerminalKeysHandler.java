/*
 * Specializes RepeatHandler so that its result is a LoadTerminalKeysResult; no members are added.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;

public interface LoadTerminalKeysHandler extends RepeatHandler<LoadTerminalKeysResult> {
}
