/*
 * Authorization-requiring, repeatable callbacks typed by result. It declares no events of its own.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface GetOrderCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

}
