/*
 * Callback type for sending an e-commerce email. It is fixed to the plain Result type and adds no
 * methods of its own beyond authorization, repeat and completion callbacks.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface SendEcomEmailCallbackHandler extends AuthorizationRequiringCallbackHandler<Result>,
        RepeatCallbackHandler,
        CallbackHandler<Result> {
}
