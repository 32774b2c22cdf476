package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Result of changing the language of the library.
 */
public interface SetLanguageCallbackHandler extends CallbackHandler<Result> {
}
