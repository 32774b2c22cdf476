/*
 * Joins the repeatable login result callback with the work-flow parameters marker. It adds a
 * handle overload that takes the AuthorizationResponse along with the result, so implementers must
 * provide both handle forms.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;

/**
 * Called with the result of a login; the second form also hands over the server's login answer.
 */
public interface SendLoginAndPasswordHandler extends RepeatHandler<SendLoginAndPasswordResult>, GetWorkFlowParametersHandler {

    void handle(SendLoginAndPasswordResult result, AuthorizationResponse authorizationResponse);
}
