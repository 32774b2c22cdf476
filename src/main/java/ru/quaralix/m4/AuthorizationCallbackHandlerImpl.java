/*
 * Connects the authorization library's callbacks to the helper. When credentials are requested, it
 * sends the helper's login and password back through the client's authorization manager. Every
 * outcome callback reports a single string through sendM4AuthResult: empty on success, and an
 * error text otherwise.
 */
package ru.quaralix.m4;

import ru.quaralix.common.GhLogger;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

public class AuthorizationCallbackHandlerImpl implements AuthorizationCallbackHandler {

    private final M4PaymobHelper helper;

    public AuthorizationCallbackHandlerImpl(M4PaymobHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoginAndPasswordRequested() {

        final String login = helper.getLogin();
        final String password = helper.getPassword();

        // Only the login goes to the log; the password is passed straight to the authorization
        // manager.
        GhLogger.log("m4","AuthorizationCallbackHandlerImpl onLoginAndPasswordRequested detected. " + login);
        helper.getClientInterface().getAuthorizationManager().sendLoginAndPassword(login, password);

    }

    @Override
    public void onCompleted(Result result) {
        GhLogger.log("m4","AuthorizationCallbackHandlerImpl onCompleted detected");
        // An empty string signals success; any other result type forwards the library's
        // description as the failure text.
        helper.sendM4AuthResult(result.getResultType().equals(ResultType.SUCCESSFUL) ? "" : result.getDescription());
    }

    @Override
    public void onWrongApiCalled() {
        GhLogger.log("m4", "AuthorizationCallbackHandlerImpl onWrongApiCalled detected");
        helper.sendM4AuthResult("Wrong method has been called");
    }

    @Override
    public void onRepeat(int attempCount) {
        GhLogger.log("m4", "AuthorizationCallbackHandlerImpl onRepeat detected");
        // A repeat is reported as a result string, so for attempCount 2 the helper receives
        // "Repeat attempt number 2".
        helper.sendM4AuthResult("Repeat attempt number " + attempCount);

    }

    @Override
    public void onCompleted(Result result, AuthorizationResponse authorizationResponse) {
        GhLogger.log("m4", "AuthorizationCallbackHandlerImpl onCompleted2 detected " + " "
                + (result!=null? (result.getResultType() + " " + result.getDescription()) : "null")
        );

        helper.sendM4AuthResult(result.getResultType().equals(ResultType.SUCCESSFUL) ? "" : result.getDescription());

    }
}
