/*
 * Fixes the result type to Result and adds a two-argument onCompleted beside the inherited one, so
 * implementers must provide both.
 */
package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Login; a successful login also hands over the server's authorization response.
 */
public interface AuthorizationCallbackHandler extends SendLoginAndPasswordCallbackHandler<Result> {

    void onCompleted(Result result, AuthorizationResponse authorizationResponse);
}
