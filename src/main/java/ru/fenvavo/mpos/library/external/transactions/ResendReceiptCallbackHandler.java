package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Result of sending a receipt again.
 */
public interface ResendReceiptCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {
}
