package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Result of switching to another processing server address.
 */
public interface SetNewServerUrlCallbackHandler extends CallbackHandler<Result> {
}
