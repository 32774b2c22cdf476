/*
 * Adds notAuthorized to the base callbacks, for an operation that needs a logged-in session.
 */
package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Callback of an operation that needs a logged-in session.
 */
public interface AuthorizationRequiringCallbackHandler<T extends Result> extends CallbackHandler<T> {

    void notAuthorized();
}
