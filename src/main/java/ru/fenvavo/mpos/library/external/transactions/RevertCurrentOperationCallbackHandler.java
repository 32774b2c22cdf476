package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Result of reverting the operation in progress.
 */
public interface RevertCurrentOperationCallbackHandler<T extends Result> extends CallbackHandler<T> {
}
