/*
 * Specializes SelectCardReaderHandler to the raw BaseResult result type and declares no further
 * members.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.SelectCardReaderHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public interface StartLoadingTerminalKeysHandler extends SelectCardReaderHandler<BaseResult> {
}
